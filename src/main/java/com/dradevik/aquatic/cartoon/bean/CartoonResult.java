/*
 * An empty type with no fields or methods of its own.
 */
package com.dradevik.aquatic.cartoon.bean;

public class CartoonResult {
}
