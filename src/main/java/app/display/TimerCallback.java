package app.display;

/**
 * What a popup timer serves (Firebase In-App Messaging's RenewableTimer.Callback; its one method
 * was moved into the timer by the shrinker, so none is left here).
 */
public interface TimerCallback {
}
