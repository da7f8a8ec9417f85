/*
 * Maps auth states to numeric codes and to one-letter codes, with parsers in both directions.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

public enum AuthState {
	/**
	 * Codes differ from declaration order, so parse(int) matches on state, not ordinal.
	 */
	PASSED(2), FAIL(0), DOING(1), UNDO(3);

	private int state;

	public int getState() {
		return state;
	}

	AuthState(int state) {
		this.state = state;
	}

	public static AuthState parse(int ret) {
		AuthState[] values = values();
		for (AuthState authState : values) {
			if (ret == authState.getState()) {
				return authState;
			}
		}
		// Unknown codes such as 5 give null.
		return null;
	}

	public static AuthState parse(String state) {
		// Any other letter, null included, becomes FAIL; "X" gives FAIL.
		return "N".equals(state) ? FAIL
				: "Y".equals(state) ? PASSED
						: "A".equals(state) ? DOING : "E".equals(state) ? UNDO
								: FAIL;
	}
}
