package com.solronix.open.sales.entity.web;

/**
 * 标题栏左右按钮. No caller reads a member yet, so it has
 * none; fields go in with the keys of the answer when a screen needs them.
 */
public class IconEntity {
}
