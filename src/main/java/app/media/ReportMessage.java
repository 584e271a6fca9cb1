package app.media;

/** One line of a state's report log. */
public final class ReportMessage {
    public final String text;

    public ReportMessage(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
