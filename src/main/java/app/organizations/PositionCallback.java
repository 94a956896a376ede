package app.organizations;

/**
 * Marks the screen that owns the main list; MainListAdapter keeps it as listener and the click
 * handlers cast it to MainOrganizationsActivity.
 */
public interface PositionCallback {
}
