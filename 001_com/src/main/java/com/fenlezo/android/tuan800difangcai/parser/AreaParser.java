/*
 * Reads a nested area list bundled in the app assets and returns the sub-areas of one region as
 * Area objects with their own children. getSubAreas reads and parses the whole asset text on every
 * call, finds the top-level entry whose id matches, and builds a two-level tree. Each list it
 * builds starts with an extra entry of id -1 that stands for all areas, or for the whole of the
 * parent area.
 */
package com.fenlezo.android.tuan800difangcai.parser;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.tuan800difangcai.beans.Area;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaParser {
	private static String readAreaAsset() {
		Scanner scanner = null;
		String content = "";
		try {
			scanner = new Scanner(Application.getInstance().getAssets()
					.open("data/nested_areas.txt"));
			while (scanner.hasNext()) {
				// Scanner.next splits on whitespace and the tokens are joined with nothing between
				// them, so any spaces inside JSON string values are lost.
				content += scanner.next();
			}

		} catch (IOException e) {
			// On a read failure, the text gathered so far is returned, and it may be empty.
			e.printStackTrace();
		} finally {
			if (scanner != null) {
				scanner.close();
			}
		}
		return content;
	}

	public static List getSubAreas(int regionId) {
		JSONObject json = null;
		JSONArray jsonArray = null;
		JSONArray descendantsJsonArray = null;
		JSONArray branchAreaArray = null;
		try {
			jsonArray = new JSONArray(readAreaAsset());
			for (int j = 0; j < jsonArray.length(); j++) {
				int parentId = jsonArray.getJSONObject(j).optInt("id", -1);
				if (parentId != regionId) {
					continue;
				}

				descendantsJsonArray = jsonArray.getJSONObject(j)
						.getJSONArray("descendants");
				List areaList = new ArrayList();

				for (int i = 0; descendantsJsonArray != null
						&& i < descendantsJsonArray.length(); i++) {
					json = descendantsJsonArray.getJSONObject(i);

					Area area = new Area();
					area.areaId = json.optInt("id");
					area.name = json.optString("name");
					if (json.has("descendants")) {
						branchAreaArray = json.getJSONArray("descendants");
						List branchAreaSets = null;
						branchAreaSets = new ArrayList();
						for (int k = 0; k < branchAreaArray.length(); k++) {
							Area branchArea = new Area();
							json = branchAreaArray.getJSONObject(k);
							branchArea.areaId = json.optInt("id");
							branchArea.name = json.optString("name");
							branchAreaSets.add(branchArea);
						}

						Area allBranchArea = new Area();
						allBranchArea.areaId = -1;
						allBranchArea.name = area.name + "全境";
						// The whole-area entry goes in at index 0, so it comes before the real
						// branches.
						branchAreaSets.add(0, allBranchArea);
						area.setChildren(branchAreaSets);
					}
					areaList.add(area);
				}
				areaList.add(0, allAreasOption());
				return areaList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when no entry matches regionId or when parsing fails, including a JSON error
		// after a match.
		return null;
	}

	private static Area allAreasOption() {
		Area option = new Area();
		option.areaId = -1;
		option.name = "所有区域";

		List children = new ArrayList();
		Area child = new Area();
		child.areaId = -1;
		child.name = "所有区域";
		children.add(child);
		option.setChildren(children);
		return option;
	}

}
