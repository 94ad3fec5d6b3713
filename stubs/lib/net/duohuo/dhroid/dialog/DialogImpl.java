/*
 * Stand-in for the dhroid library (not served by any registry): the dialog service the app
 * binds; the app calls none of its members.
 */
package net.duohuo.dhroid.dialog;

public class DialogImpl implements IDialog {
}
