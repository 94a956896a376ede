/*
 * Banner-type display message that passes MessageType.BANNER to its DisplayMessage parent and
 * holds a title, body, image, one button and a background color. equals and hashCode treat body,
 * imageData and button as optional. They dereference title and backgroundColor directly, so those
 * two must be non-null before either method runs.
 */
package inappmessaging;

import campaign.CampaignInfo;

import com.google.firebase.inappmessaging.model.MessageType;

public final class BannerMessage extends DisplayMessage
{
    public final ScrollHelper title;
    public final ScrollHelper body;
    public final ImageData imageData;
    public final Button2 button;
    public final String backgroundColor;

    public BannerMessage(CampaignInfo contentProvider, ScrollHelper title, ScrollHelper body, ImageData imageData, Button2 button, String backgroundColor) {
        super(contentProvider, MessageType.BANNER);
        this.title = title;
        this.body = body;
        this.imageData = imageData;
        this.button = button;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final ImageData getImageData()
    {
        return this.imageData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof BannerMessage)) {
            return false;
        }

        BannerMessage that = (BannerMessage) o;

        // Hashes are compared first, so most unequal messages are rejected before any
        // field-by-field check; equal hashes still need the full comparison below.
        if (this.hashCode() != that.hashCode()) {
            return false;
        }

        // Compare body, image and button
        if ((this.body == null && that.body != null) || (this.body != null && !this.body.equals(that.body))) {
            return false;
        }

        if ((this.imageData == null && that.imageData != null) || (this.imageData != null && !this.imageData.equals(that.imageData))) {
            return false;
        }

        if ((this.button == null && that.button != null) || (this.button != null && !this.button.equals(that.button))) {
            return false;
        }

        // Compare mandatory fields
        if (!this.title.equals(that.title)) {
            return false;
        }

        return this.backgroundColor.equals(that.backgroundColor);
    }

    @Override
    public final int hashCode() {
        // Sum of the field hashes, where an absent optional field adds nothing; addition ignores
        // order and int overflow just wraps, so the result stays consistent with equals.
        int h = 0;

        if (this.body != null) {
            h = this.body.hashCode();
        }

        if (this.imageData != null) {
            h += this.imageData.hashCode();
        }

        if (this.button != null) {
            h += this.button.hashCode();
        }

        h += this.title.hashCode();
        h += this.backgroundColor.hashCode();

        return h;
    }

}
