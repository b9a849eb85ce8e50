/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package pjob.net.company.resume.model;

public class ResumePositionModel {
}
