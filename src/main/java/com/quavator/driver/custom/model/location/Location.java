/*
 * Serializable location model that declares no fields or methods.
 */
package com.quavator.driver.custom.model.location;

import java.io.Serializable;

public class Location implements Serializable {
}
