/*
 * Value holder pairing a ScrollHelper text with a URL string; two instances are equal when their
 * hashes match and both fields are equal.
 */
package inappmessaging;

public final class Action {
  public final ScrollHelper text;
  public final String url;

  public Action(ScrollHelper text, String url) {
    this.text = text;
    this.url = url;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Action)) {
      return false;
    }
    Action action = (Action) obj;
    // Both fields must be non-null, because hashCode and this comparison dereference them; unequal
    // hashes reject before the field checks.
    return hashCode() == action.hashCode()
        && this.text.equals(action.text)
        && this.url.equals(action.url);
  }

  @Override
  public final int hashCode() {
    return this.url.hashCode() + (this.text.hashCode() + 0);
  }
}
