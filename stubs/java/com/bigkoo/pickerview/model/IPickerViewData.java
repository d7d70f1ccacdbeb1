package com.bigkoo.pickerview.model;

/** An option that gives the picker its own text (other options show their toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
