package com.zenratra.funlib.interfaces;

/**
 * 个人相关交互
 * 
 * 
 */
public interface IInteractive {
	
}
