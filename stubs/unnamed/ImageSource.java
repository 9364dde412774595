// Stands in for the CanHub cropper's image source choice (the cropper's own enum, not the scanner's
// opened image): take a picture with the camera, or pick one from the gallery.
package unnamed;

public enum ImageSource {
    CAMERA,
    GALLERY
}
