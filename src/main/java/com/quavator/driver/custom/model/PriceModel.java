/*
 * Serializable price model that declares no fields or methods.
 */
package com.quavator.driver.custom.model;

import java.io.Serializable;

public class PriceModel implements Serializable {
}
