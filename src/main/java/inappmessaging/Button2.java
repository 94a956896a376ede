/*
 * Button model holding an optional label and an optional Action; equality and hashing both accept
 * null in either field.
 */
package inappmessaging;

public final class Button2 {
  public final String text;
  public final Action action;

  public Button2(String text, Action action) {
    this.text = text;
    this.action = action;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Button2)) {
      return false;
    }
    Button2 other = (Button2) obj;
    // Differing hashes reject early; a field that is null on one side only, or unequal on both,
    // also returns false.
    if (hashCode() != other.hashCode()) {
      return false;
    }
    String s4 = text;
    String s5 = other.text;
    if ((s4 == null && s5 != null) || (s4 != null && !s4.equals(s5))) {
      return false;
    }
    Action a1 = action;
    Action a2 = other.action;
    if ((a1 == null && a2 != null) || (a1 != null && !a1.equals(a2))) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    String s3 = text;
    // A null field contributes 0, so a button whose fields are both null hashes to 0.
    int i = s3 != null ? s3.hashCode() : 0;
    Action a1 = action;
    int i2 = a1 != null ? a1.hashCode() : 0;
    return i + i2 + 0;
  }
}
