/*
 * Provides a text field that accepts only digits. Each typed key is consumed in keyTyped, and
 * insertChar adds the character only if it is a digit. As a result, letters and symbols never
 * reach the text.
 */
package com.zenvemex.visioldap;

import javax.swing.text.AttributeSet;
import javax.swing.text.PlainDocument;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class NumericField extends JTextField implements KeyListener{

    /**
     * This document's insertChar puts a digit in place of the field's current selection and
     * ignores every other character.
     */
    static class NumericDocument extends PlainDocument {
	private NumericField numericField;
	public void insertChar(char c, AttributeSet attrSet) {
	    if (!Character.isDigit(c))
		return;
	    Character ch = new Character(c);
	    numericField.replaceSelection(ch.toString());
	}

	NumericDocument(NumericField adaptee) {
	    numericField = adaptee;
	}
    }

    public void insertChar(char c) {
	if (!Character.isDigit(c))
	    return;
	Character ch = new Character(c);
	// The digit is appended to the end of the text, wherever the caret is.
	setText(getText() + ch.toString());
    }

    public NumericField() {
        addKeyListener(this);
    }

    public void keyPressed(KeyEvent e) {    }
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {
            insertChar(e.getKeyChar());
	    // Consuming the event stops the field's own key handling, so no digit is inserted twice
	    // and no non-digit gets in.
	    e.consume();
    }
}
