/*
 * Empty final class with no members; it holds no state and does nothing.
 */
package com.quadelio.buddhist;

public final class Placeholder {
}
