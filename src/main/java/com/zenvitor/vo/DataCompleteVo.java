/*
 * Pairs one request's returned text with an integer status code; unlike the value objects beside
 * it, it extends no base class.
 */
package com.zenvitor.vo;

/**
 * 一次数据请求的结果：result为返回的文本，error_code为-202时表示数据为空或请求失败
 */
public class DataCompleteVo {

	private String result;

	private int error_code;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public int getError_code() {
		return error_code;
	}

	public void setError_code(int error_code) {
		this.error_code = error_code;
	}
}
