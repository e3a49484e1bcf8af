/*
 * Unchecked exception type with no message or data of its own.
 */
package com.symeto.libbase.exceptions;

public class PermissionException extends RuntimeException {
}
