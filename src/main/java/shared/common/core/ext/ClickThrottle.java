package shared.common.core.ext;

/** When a throttled click last went through, so that taps within 600 ms of it are dropped. */
public final class ClickThrottle {
    public static long lastClickTime;

    private ClickThrottle() {
    }
}
