package recognition;

/** Stand-in for the text recognizer's result: the text read in the image. */
public final class RecognitionResult {
    public final String text;

    public RecognitionResult(String text) {
        this.text = text;
    }
}
