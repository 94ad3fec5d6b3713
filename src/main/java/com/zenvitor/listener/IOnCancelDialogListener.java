/*
 * Single no-argument callback signalling that a dialog is cancelled.
 */
package com.zenvitor.listener;

public interface IOnCancelDialogListener
{
	void cancelDialog();
}
