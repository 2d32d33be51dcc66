// Stand-in for RapidMiner Studio's class of this name (9.10 API).
package com.rapidminer.operator;

public class OperatorChain {

	private final String name;

	public OperatorChain(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
