/*
 * Session callback type holding only one static logger.
 */
package startup;

public final class SessionCallback implements sd.a_2 {
    public static final vd.a_2 logger = vd.a_2.d();
}
