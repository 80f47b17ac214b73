/*
 * Empty Serializable model, so a Deal can travel whole as an Intent extra.
 */
package com.obrotec.service.model;

import java.io.Serializable;

public class Deal implements Serializable {
}
