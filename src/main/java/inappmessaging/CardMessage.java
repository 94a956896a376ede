/*
 * Card-type display message with portrait and landscape images and primary and secondary buttons,
 * passing MessageType.CARD to DisplayMessage. getImageData returns only the portrait image. In
 * equals and hashCode, body, secondaryButton, imageData and landscapeImageData may be null. title,
 * primaryButton and backgroundColor are dereferenced directly and so must be set.
 */
package inappmessaging;

import campaign.CampaignInfo;

import com.google.firebase.inappmessaging.model.MessageType;

public final class CardMessage extends DisplayMessage {
  public final ScrollHelper title;
  public final ScrollHelper body;
  public final ImageData imageData;
  public final ImageData landscapeImageData;
  public final String backgroundColor;
  public final Button2 primaryButton;
  public final Button2 secondaryButton;

  public CardMessage(
      CampaignInfo contentProvider,
      ScrollHelper title,
      ScrollHelper body,
      ImageData imageData,
      ImageData landscapeImageData,
      String backgroundColor,
      Button2 primaryButton,
      Button2 secondaryButton) {
    super(contentProvider, MessageType.CARD);
    this.title = title;
    this.body = body;
    this.imageData = imageData;
    this.landscapeImageData = landscapeImageData;
    this.backgroundColor = backgroundColor;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final ImageData getImageData() {
    return this.imageData;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof CardMessage)) {
      return false;
    }
    CardMessage cardMessage = (CardMessage) obj;
    // Unequal hashes end the check early, since hashCode covers every field that equals compares.
    if (hashCode() != cardMessage.hashCode()) {
      return false;
    }
    ScrollHelper s0 = this.body;
    ScrollHelper s1 = cardMessage.body;
    boolean z = true;
    // Each nested test has the same shape: it proceeds only when this field is non-null or the
    // other one is also null. The case of this null and other non-null falls through to one of the
    // trailing return false statements, and a non-null field on this side is then compared with
    // equals.
    if (s0 != null || s1 == null) {
      if (s0 != null && !s0.equals(s1)) {
        return false;
      }
      Button2 b0 = this.secondaryButton;
      Button2 b1 = cardMessage.secondaryButton;
      if (b0 != null || b1 == null) {
        if (b0 != null && !b0.equals(b1)) {
          return false;
        }
        ImageData i0 = this.imageData;
        ImageData i1 = cardMessage.imageData;
        if (i0 != null || i1 == null) {
          if (i0 != null && !i0.equals(i1)) {
            return false;
          }
          ImageData i2 = this.landscapeImageData;
          ImageData i3 = cardMessage.landscapeImageData;
          if (i2 != null || i3 == null) {
            if (i2 != null && !i2.equals(i3)) {
              return false;
            }
            // The required fields are compared last, after every optional one has matched.
            if (!this.title.equals(cardMessage.title)) {
              return false;
            }
            if (!this.primaryButton.equals(cardMessage.primaryButton)) {
              return false;
            }
            if (!this.backgroundColor.equals(cardMessage.backgroundColor)) {
              return false;
            }
            return z;
          }
          return false;
        }
        return false;
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    ScrollHelper s0 = this.body;
    int i = s0 != null ? s0.hashCode() : 0;
    Button2 b0 = this.secondaryButton;
    int i2 = b0 != null ? b0.hashCode() : 0;
    ImageData i0 = this.imageData;
    int i3 = i0 != null ? i0.hashCode() : 0;
    ImageData i1 = this.landscapeImageData;
    // Field hashes are summed with nulls counted as 0. For example, two cards that differ only in
    // whether the same image sits in imageData or in landscapeImageData get the same hash, and
    // equals then tells them apart.
    return this.primaryButton.hashCode()
        + this.backgroundColor.hashCode()
        + (this.title.hashCode()
            + i
            + i3
            + (i1 != null ? i1.hashCode() : 0)
            + i2)
        + 0;
  }
}
