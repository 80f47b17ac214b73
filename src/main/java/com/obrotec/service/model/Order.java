/*
 * Empty and Serializable, so an Order can be put into an Intent.
 */
package com.obrotec.service.model;

import java.io.Serializable;

public class Order implements Serializable {
}
