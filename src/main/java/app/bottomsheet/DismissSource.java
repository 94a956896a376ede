package app.bottomsheet;

// Why a bottom sheet was dismissed.
public enum DismissSource {
    // The sheet was dismissed from code.
    Programmatically,
    // The user swiped down on the bottom sheet.
    SwipedDownByUser,
}
