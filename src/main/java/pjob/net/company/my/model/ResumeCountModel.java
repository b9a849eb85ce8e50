/*
 * Defines an empty class: no fields, methods or state of its own.
 */
package pjob.net.company.my.model;

public class ResumeCountModel {
}
