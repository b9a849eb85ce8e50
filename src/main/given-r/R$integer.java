/*
 * Resource IDs of two integer resources (type 0x0b, entries 0 and 1), which are read through
 * Resources.getInteger.
 */
package pjob.net;

public final class R$integer {
        public static final int default_circle_indicator_orientation = 0x7f0b0000;

        public static final int num_cols=0x7f0b0001;

    }
