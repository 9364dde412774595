// Stands in for an image manipulation library's error in one transform step. Kind 4, the only
// kind passed, is a crop rectangle that does not fit the image.
package unnamed;

public class TransformException extends Exception {
    public TransformException(int kind) {
        super("The crop rectangle does not fit inside the image");
    }
}
