package com.installshield.AsigraProduct;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductBuilderSupport;

import java.io.IOException;

/**
 * This class is AsigraProductBeanAction
 */

public class AsigraProductBeanAction extends ProductAction
{
	/**
	 * Stored with its accessors; build does not read it.
	 */
	private String type;
	/**
	 * Bundles the com.installshield.AsigraException package into the build; an IOException from
	 * that is ignored.
	 */
	public void build(ProductBuilderSupport support)
	{
		try
		{
			support.putPackage("com.installshield.AsigraException");
		}
		catch(IOException io)
		{
		}
	}

	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return this.type;
	}

	/**
	 * @param type The type to set.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
}
