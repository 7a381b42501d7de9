// Stand-in for the Android Image Cropper library's CropImageView (see CropImage): the guideline
// choice only.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
