/*
 * Pairs a resId with a pubId as two public int fields, both 0 until assigned.
 */
package pjob.net.company.resume.model;

public class ResIdToPubIdBean {
    public int resId;
    public int pubId;
}
