package pjob.net;

public final class R {
}
