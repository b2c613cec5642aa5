/*
 * Callbacks for submitting an answer and for the already-answered check.
 */
package com.rallevel.faceteach.app.student.ask;

public interface IAskOpration {
	void requestAskSuccess(String message);

	void requestAskFailure(String message);

	void reponsedSuccess(String message);

	void reponsedFailure(String message);
}
