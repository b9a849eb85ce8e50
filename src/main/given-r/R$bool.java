/*
 * Resource IDs of two boolean resources (type 0x0a, entries 0 and 1), which are read through
 * Resources.getBoolean.
 */
package pjob.net;

public final class R$bool {
        public static final int default_circle_indicator_centered = 0x7f0a0000;
        public static final int default_circle_indicator_snap = 0x7f0a0001;
    }
