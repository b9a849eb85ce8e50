package pjob.net.common.model;

import java.io.Serializable;

/**
 * 基类bean
 */
public class NormalBaseBean implements Serializable {
}
