/*
 * A serializable record of one image by its path.
 */
package com.velralio.imageselectors.bean;

import java.io.Serializable;

public class Image implements Serializable {

	private static final long serialVersionUID = 1L;

	public String path;
}
