/*
 * Response type that adds only a serialization id to NJBaseResponse.
 */
package com.zenratra.njmuseum.model.video;

import com.zenratra.njmuseum.model.NJBaseResponse;

public class NJResultModel extends NJBaseResponse
{

	private static final long serialVersionUID = 7125649600469680451L;
}
