/*
 * Static helpers that turn server JSON replies into the app's value objects: goods with their spec
 * combinations, shops, areas, goods lists, categories, waiters, spec groups and bank cards.
 * Lookups mostly use opt getters, so an absent key yields an empty string or null instead of an
 * exception. Numeric text is checked with StringUtils.isInteger or isNumber before it is parsed.
 * Most methods catch exceptions and return what they built so far; parseGoods and parseAreas catch
 * nothing. parseGoods and parseSpecs read the same top-level spec array, and parseGoods pairs spec
 * groups with setmeal entries by index.
 */
package com.talmerix.cloudmall.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.talmerix.cloudmall.vo.AreaVo;
import com.talmerix.cloudmall.vo.BankCardVo;
import com.talmerix.cloudmall.vo.CategoryVo;
import com.talmerix.cloudmall.vo.GoodsStandardVo;
import com.talmerix.cloudmall.vo.GoodsVo;
import com.talmerix.cloudmall.vo.LoadInfoVo;
import com.talmerix.cloudmall.vo.ShopVo;
import com.talmerix.cloudmall.vo.StandardAttrVo;
import com.talmerix.cloudmall.vo.WaiterVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonVoParser {
	/**
	 * Fills a GoodsVo from json.productInfo and returns it empty when that object is absent.
	 */
	public static GoodsVo parseGoods(JSONObject json, String errorCode) {
		GoodsVo vo = new GoodsVo();
		JSONObject object = json.optJSONObject("productInfo");
		if (object != null) {
			vo.setGoodsOneType(object.optString("catid"));
			vo.setGoodsTwoType(object.optString("tcatid"));
			vo.setGoodsThreeType(object.optString("scatid"));
			vo.setIsPublish(object.optString("is_shelves"));
			vo.setGoodsBrand(object.optString("brand"));
			vo.setGoodsTitle(object.optString("name"));
			if (StringUtils.isInteger(object.optString("stock"))) {
				vo.setGoodsInventory(Integer.parseInt(object.optString("stock")));
			}
			if (StringUtils.isNumber(object.optString("market_price"))) {
				vo.setGoodsMarketPrice(Double.parseDouble(object
						.optString("market_price")));
			}

			if (StringUtils.isNumber(object.optString("price"))) {
				vo.setGoodsCurrentPrice(Double.parseDouble(object
						.optString("price")));
			}
			// amount is applied after stock, so when both hold integers the inventory ends up as
			// amount; for example, stock 5 and amount 8 give 8.
			if (StringUtils.isInteger(object.optString("amount"))) {
				vo.setGoodsInventory(Integer.parseInt(object
						.optString("amount")));
			}
			vo.setGoodsPictures(object.optString("pic_more"));
			vo.setGoodsDetail(object.optString("detail"));
			vo.setGoodsIntro(object.optString("subhead"));
			vo.setLogiPayer(object.optString("freight_type"));
			if (StringUtils.isNumber(object.optString("post_price"))) {
				vo.setPostPrice(Double.parseDouble(object
						.optString("post_price")));
			}
			if (StringUtils.isNumber(object.optString("express_price"))) {
				vo.setExpressPrice(Double.parseDouble(object
						.optString("express_price")));
			}
			// ems_price is checked with isInteger, so a decimal such as 12.5 leaves the EMS price
			// unset.
			if (StringUtils.isInteger(object.optString("ems_price"))) {
				vo.setEMSPrice(Integer.parseInt(object.optString("ems_price")));
			}
			vo.setIsInvoice(object.optString("is_invoice"));
			vo.setIsService(object.optString("services"));

			ArrayList<GoodsStandardVo> goodsStandardVos = new ArrayList<GoodsStandardVo>();

			// A product without "porperty" has no specs.
			JSONArray subArray = object.optJSONArray("porperty");
			for (int j = 0; subArray != null && j < subArray.length(); j++) {
				JSONObject subObject = subArray.optJSONObject(j);
				GoodsStandardVo goodsStandardVo = new GoodsStandardVo();

				// Every spec entry gets the product's id, read from productInfo rather than from
				// the spec entry.
				goodsStandardVo.setId(object.optString("id"));
				// The key is built below as "field_value_" per attribute, as SelectStandardActivity
				// keys its combinations.
				StringBuffer attrKey = new StringBuffer();

				if (StringUtils.isNumber(subObject.optString("market_price"))) {
					goodsStandardVo.setStandardMarketPrice(Double
							.parseDouble(subObject.optString("market_price")));
				}
				if (StringUtils.isNumber(subObject.optString("price"))) {
					goodsStandardVo.setStandardPrice(Double
							.parseDouble(subObject.optString("price")));
				}
				if (StringUtils.isInteger(subObject.optString("stock"))) {
					goodsStandardVo.setStandardStock(Integer
							.parseInt(subObject.optString("stock")));
				}

				ArrayList<StandardAttrVo> standardAttrVos = new ArrayList<StandardAttrVo>();
				JSONArray subMealArray = subObject.optJSONArray("setmeal");
				// Each porperty entry must hold a setmeal array. The top-level spec array must
				// have at least as many entries, because entry i is paired with spec group i
				// below.
				for (int i = 0; i < subMealArray.length(); i++) {
					JSONObject subMealObject = subMealArray.optJSONObject(i);
					StandardAttrVo standardAttrVo = new StandardAttrVo();

					// Each setmeal entry becomes one StandardAttrVo. The JSON key is stored as the
					// value, and the string it maps to is stored as the name. The i-th entry belongs
					// to the i-th spec group, which gives its field.
					Iterator keys = subMealObject.keys();
					// If an entry held several keys, each pass overwrites value and name, so only
					// the last key the iterator yields is kept.
					while (keys.hasNext()) {
						String key = keys.next().toString();
						standardAttrVo.setValue(key);
						standardAttrVo.setName(subMealObject.optString(key));
					}
					standardAttrVo.setField(json.optJSONArray("spec").optJSONObject(i).optString("field"));
					// For setmeal entries {"12":"Red"} and {"7":"XL"} under spec fields color and
					// size, the key becomes color_12_size_7_, with a trailing underscore.
					attrKey.append(standardAttrVo.getField()).append("_").append(standardAttrVo.getValue()).append("_");
					standardAttrVos.add(standardAttrVo);
				}

				goodsStandardVo.setStandardAttrKey(attrKey.toString());
				goodsStandardVo.setStandardAttrList(standardAttrVos);

				goodsStandardVos.add(goodsStandardVo);

			}
			vo.setGoodsStandardVos(goodsStandardVos);
		}

		return vo;
	}

	/**
	 * Copies shopinfo fields into vo, creating a new ShopVo when vo is null, and returns it. It
	 * returns null when shopinfo is absent or any step throws. Keys that are missing or JSON null
	 * leave vo's existing values untouched, so a caller can pass a filled vo and update only the
	 * fields that are present.
	 */
	public static ShopVo parseShop(JSONObject json, ShopVo vo) {
		if (vo == null) {
			vo = new ShopVo();
		}

		try {
			JSONObject objects = json.optJSONObject("shopinfo");
			if (objects != null) {
				if (!objects.isNull("is_remind")) {
					vo.setIsRemind(objects.optString("is_remind"));
				}

				if (!objects.isNull("sellerpointsimg")) {
					vo.setSellerpointsimg(objects.optString("sellerpointsimg"));
				}

				// The end time is copied only when start_time is non-empty and is not the literal
				// text null; end_time itself is not checked.
				if (!TextUtils.isEmpty(objects.optString("start_time"))
						&& !"null".equals(objects.optString("start_time"))) {
					vo.setShopEndTime(objects.optString("end_time"));
				}

				if (!objects.isNull("productCount")) {
					vo.setShopGoodsCount(objects.optString("productCount"));
				}

				if (!objects.isNull("shopid")) {
					vo.setShopId(objects.optString("shopid"));
				}

				if (!objects.isNull("logo")) {
					vo.setShopLogo(objects.optString("logo"));
				}

				// The user value is stored as the shop manager here and again as the shop user
				// name further down.
				if (!objects.isNull("user")) {
					vo.setShopManager(objects.optString("user"));
				}

				if (!objects.isNull("company")) {
					vo.setShopName(objects.optString("company"));
				}

				if (!objects.isNull("start_time")
						&& !TextUtils
								.isEmpty(objects.optString("start_time"))
						&& !"null".equals(objects.optString("start_time"))) {
					vo.setShopStartTime(objects.optString("start_time"));
				}

				if (!objects.isNull("shop_statu")) {
					vo.setShopStatus(objects.optString("shop_statu"));
				}

				if (!objects.isNull("type")) {
					vo.setShopType(objects.optString("type"));
				}

				if (!objects.isNull("user")) {
					vo.setShopUserName(objects.optString("user"));
				}

				if (!objects.isNull("tel")) {
					vo.setShopTel(objects.optString("tel"));
				}

				return vo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the district array as AreaVo objects and never returns null.
	 */
	public static ArrayList<AreaVo> parseAreas(JSONObject json) {
		ArrayList<AreaVo> result = null;
		JSONArray jsonArray = json.optJSONArray("district");

		Gson gson = new Gson();

		// AreaListTypeToken keeps the List<AreaVo> element type so that Gson builds AreaVo
		// objects. A reply without "district" gives an empty list.
		if (jsonArray != null) {
			// Gson deserialises a List type into an ArrayList, which lets the result be held in an
			// ArrayList variable here.
			result = gson.fromJson(jsonArray.toString(),
					new AreaListTypeToken().getType());
		}
		if (result == null) {
			result = new ArrayList<AreaVo>();
		}
		return result;
	}

	/**
	 * Builds one GoodsVo per entry of list. The shop id is taken from LoadInfoVo rather than from
	 * the reply, so parseLoadInfo must have filled that singleton first.
	 */
	public static ArrayList<GoodsVo> parseGoodsList(JSONObject jsonObject) {
		ArrayList<GoodsVo> result = new ArrayList<GoodsVo>();

		try {
			JSONArray array = jsonObject.optJSONArray("list");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					GoodsVo vo = new GoodsVo();
					vo.setShopId(LoadInfoVo.getInstance().getUserid());
					// getString throws JSONException when id is missing. The exception is caught
					// outside the loop, so parsing stops there; for example, three entries where
					// the second lacks id give one item.
					vo.setGoodsId(item.getString("id"));
					vo.setGoodsPicture(item.optString("pic"));
					vo.setGoodsIntro(item.optString("subhead"));
					vo.setGoodsName(item.optString("name"));
					// Stock that is not an integer is silently ignored, and the inventory keeps
					// its default.
					try {
						vo.setGoodsInventory(Integer.parseInt(item
								.optString("stock")));
					} catch (NumberFormatException e) {

					}
					// The price is stored as the market price. A missing price throws
					// JSONException and ends the loop like a missing id, while non-numeric text
					// only skips this field.
					try {
						vo.setGoodsMarketPrice(Double.parseDouble(item
								.getString("price")));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					vo.setGoodsStatus(item.optString("is_shelves"));
					result.add(vo);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Reads the array named by cat, or pcategory when cat is null or empty, into CategoryVo
	 * objects. A null json or an absent array gives an empty list.
	 */
	public static ArrayList<CategoryVo> parseCategories(JSONObject json,
			String cat) {
		ArrayList<CategoryVo> result = new ArrayList<CategoryVo>();

		try {
			if (json != null) {
				JSONArray jsonArray = json.optJSONArray(TextUtils.isEmpty(cat) ? "pcategory"
						: cat);
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						CategoryVo vo = new CategoryVo();
						vo.setCat(object.optString("cat"));
						vo.setCatid(object.optString("catid"));
						result.add(vo);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Builds WaiterVo objects from bartender_list. id and status are read with getString, so an
	 * entry missing either ends the loop and the earlier waiters are returned.
	 */
	public static ArrayList<WaiterVo> parseWaiters(JSONObject json) {
		ArrayList<WaiterVo> result = new ArrayList<WaiterVo>();

		try {
			if (json != null) {
				JSONArray jsonArray = json.optJSONArray("bartender_list");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						WaiterVo vo = new WaiterVo();
						vo.setWaiterId(object.getString("id"));
						vo.setWaiterAccount(object.optString("number"));
						vo.setWaiterNickname(object.optString("name"));
						vo.setWaiterPassword(object.optString("password"));
						vo.setWaiterStatus(object.getString("status"));
						result.add(vo);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns one map per spec group with the keys field, name and attrList. attrList is a list of
	 * StandardAttrVo built from the group's item array and is empty when item is absent. The group
	 * order matches the index parseGoods uses to pair setmeal entries with spec fields.
	 */
	public static ArrayList<HashMap<String, Object>> parseSpecs(JSONObject json) {
		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();

		try {
			if (json != null) {
				JSONArray jsonArray = json.optJSONArray("spec");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);

						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("field", object.optString("field"));
						map.put("name", object.optString("name"));

						JSONArray subArray = object.optJSONArray("item");

						List<StandardAttrVo> attrList = new ArrayList<StandardAttrVo>();

						if (subArray != null && subArray.length() > 0) {
							for (int j = 0; j < subArray.length(); j++) {
								StandardAttrVo vo = new StandardAttrVo();
								JSONObject subObject = subArray.optJSONObject(j);

								vo.setValue(subObject.optString("value"));
								vo.setName(subObject.optString("name"));
								vo.setChecked(subObject.optString("checked"));
								// Each attribute carries its group's field so it can still be
								// matched to its group once taken out of the map.
								vo.setField(object.optString("field"));

								attrList.add(vo);

							}
						}

						map.put("attrList", attrList);
						result.add(map);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Maps each bank_info entry to a BankCardVo using opt getters only, so missing keys give empty
	 * strings; the area value is stored as the bank code.
	 */
	public static ArrayList<BankCardVo> parseBankCards(JSONObject json) {
		ArrayList<BankCardVo> result = new ArrayList<BankCardVo>();

		try {
			if (json != null) {
				JSONArray jsonArray = json.optJSONArray("bank_info");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.optJSONObject(i);
						BankCardVo vo = new BankCardVo();

						vo.setBankCardId(object.optString("id"));
						vo.setBankName(object.optString("bank"));
						vo.setBankCardNo(object.optString("cardno"));
						vo.setBankCardName(object.optString("cardname"));
						vo.setBankAddress(object.optString("address"));
						vo.setBankCode(object.optString("area"));
						vo.setBankBranch(object.optString("branch"));
						vo.setBankBranchAddress(object.optString("openaddress"));

						result.add(vo);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
