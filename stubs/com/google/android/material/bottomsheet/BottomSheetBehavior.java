// Stands in for Material's BottomSheetBehavior: the behaviour of a view laid out as a bottom sheet.
// The files only pass it around.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}
