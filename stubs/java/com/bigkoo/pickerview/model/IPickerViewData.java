// Replacement in stubs/ of the bigkoo picker view, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.bigkoo.pickerview.model;

/** An option that gives the picker its own text (other options show their toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
