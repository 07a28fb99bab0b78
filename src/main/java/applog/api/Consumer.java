/*
 * Listener that takes a Payload, an immutable holder of one text string; AppLog adds and removes
 * these.
 */
package applog.api;

public interface Consumer {
    void accept(Payload obj);

    final class Payload {

        public final String text;

        public Payload(String text) {
            this.text = text;
        }
    }
}
