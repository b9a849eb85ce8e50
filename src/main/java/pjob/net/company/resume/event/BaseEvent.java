/*
 * Empty serializable base type whose only member is a fixed serialVersionUID.
 */
package pjob.net.company.resume.event;

import java.io.Serializable;

public class BaseEvent implements Serializable {
    private static final long serialVersionUID = 1L;
}
