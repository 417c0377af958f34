/*
 * Plain data holder pairing an item code and value with position, multiplier and speed.
 */
package com.me.ZappyBird.free;

public class BonusOb {
	int x;
	int y;
	int value;
	int multiplier=0;
	int item;
	float speed=0;
	/**
	 * Only item and value are set; x, y, multiplier and speed start at zero.
	 */
	public BonusOb(int item, int value){
		this.item=item;
		this.value=value;
	}
}
