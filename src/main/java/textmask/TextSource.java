package textmask;

/**
 * Source of a masked text field. Its config holds the mask, where '#' stands for a character the
 * user types and every other character is a literal.
 */
public final class TextSource {

    public static final class Config {
        /**
         * Each '#' is one typed character, so the mask "##-##" takes four typed characters and one
         * literal dash.
         */
        public final String mask;

        public Config(String mask) {
            this.mask = mask;
        }
    }

    public final Config config;

    public TextSource(Config config) {
        this.config = config;
    }
}
