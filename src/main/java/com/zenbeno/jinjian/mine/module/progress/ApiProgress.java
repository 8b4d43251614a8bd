/*
 * Declares an empty class with no fields or methods.
 */
package com.zenbeno.jinjian.mine.module.progress;

public class ApiProgress {
}
