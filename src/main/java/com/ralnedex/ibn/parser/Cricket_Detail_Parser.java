/*
 * Turns a JSON match scorecard string into a Cricket_Detail_Entity. getCricketDetail copies each
 * top-level key it finds into the entity. It then looks for up to four innings objects, each under
 * its own key. For each one it builds a new innings entity holding batting and bowling rows, an
 * equation summary, per-over rows, partnership, last wicket, fall of wickets and extras, and
 * attaches that innings to the entity. A key that is absent calls no setter. The result and the
 * working lists are instance fields, so one parser instance writes into and returns the same
 * entity on every call. A JSONException stops the parse where it happens, and the partly filled
 * entity is still returned.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.Cricket_Detail_Entity;
import com.ralnedex.ibn.entity.Cricket_Detail_Equation;
import com.ralnedex.ibn.entity.Cricket_Detail_ExtraDetails;
import com.ralnedex.ibn.entity.Cricket_Detail_Fallofwicket;
import com.ralnedex.ibn.entity.Cricket_Detail_Innings_entity;
import com.ralnedex.ibn.entity.Cricket_Detail_LastWicket;
import com.ralnedex.ibn.entity.Cricket_Detail_OverRuns;
import com.ralnedex.ibn.entity.Cricket_Detail_Partnership;
import com.ralnedex.ibn.entity.Cricket_Detail_Player_Information;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no constructor and no static state. Each instance carries one result entity plus the
 * lists used while reading a response, so an instance stays tied to the entity it hands back.
 */
public class Cricket_Detail_Parser {
	
	/**
	 * Created once with the parser and never reassigned. Every call on the same instance fills and
	 * returns this object, so a key missing from a later response leaves the value from an earlier
	 * call in place.
	 */
	private Cricket_Detail_Entity data = new Cricket_Detail_Entity();
	/**
	 * Points at the innings being filled. Each of the four innings blocks replaces it with a new
	 * entity before reading, so no two innings attached to data share an object.
	 */
	private Cricket_Detail_Innings_entity inning = null;
	/**
	 * Holds the current batsman or bowler row. A new object is made for each array element before
	 * any setter runs, so rows never share an instance. The over-runs, last-wicket, fall-of-wicket
	 * and extras code declares locals with the same name, which shadow this field.
	 */
	private Cricket_Detail_Player_Information playerInfo;
	/**
	 * Kept as fields rather than locals. An innings without "batsmen" or "bowler" is given null,
	 * not the list still held from an earlier innings. See the setBatsman and setBowler calls below.
	 */
	private ArrayList<Cricket_Detail_Player_Information> batsman;
	private ArrayList<Cricket_Detail_Player_Information> bowler;
	/**
	 * Replaced by a new list whenever an innings has an "OverRuns" object. It is handed to the
	 * innings only when that object also has "list"; otherwise the innings never gets an over-runs
	 * list set.
	 */
	private ArrayList<Cricket_Detail_OverRuns> overrunsList;
	/**
	 * Follows the same rule as overrunsList, but for "Fallofwicket": a fresh list per innings,
	 * attached only when "list" exists.
	 */
	private ArrayList<Cricket_Detail_Fallofwicket> fallofwicketList;
	
	/**
	 * Reads the top-level fields first, then firstInnings, secondInnings, thirdInnings and
	 * fourthInnings in that order. Each innings is built in full before its setter on data runs.
	 * Returns data in every outcome. After a JSONException it holds whatever was set before the
	 * failure.
	 */
	public Cricket_Detail_Entity getCricketDetail(String response){
		JSONObject json = null;
		try {
			// Throws JSONException for text that is not a JSON object, which jumps straight to the
			// catch. For input such as "[1,2]", data comes back with nothing new set.
			json = new JSONObject(response);
			// Each top-level key is copied only when present, and each value is read with
			// getString. Keys not listed here are ignored.
			if(json.has("matchnumber")) {
				data.setMatchnumber(json.getString("matchnumber"));
			}
			if(json.has("seriesname")) {
				data.setSeriesname(json.getString("seriesname"));
			}
			if(json.has("mom")) {
				data.setMom(json.getString("mom"));
			}
			if(json.has("matchresult")) {
				data.setMatchresult(json.getString("matchresult"));
			}
			if(json.has("matchresult2")) {
				data.setMatchresult2(json.getString("matchresult2"));
			}
			// has() matches names exactly and case matters. "Toss", "Totalover" and "Venue" start
			// with a capital while the other top-level keys are lowercase, so a response spelling
			// "toss" would leave the toss unset.
			if(json.has("Toss")) {
				data.setToss(json.getString("Toss"));
			}
			if(json.has("Totalover")) {
				data.setTotalover(json.getString("Totalover"));
			}
			if(json.has("status")) {
				data.setStatus(json.getString("status"));
			}
			if(json.has("matchtype")) {
				data.setMatchtype(json.getString("matchtype"));
			}
			if(json.has("matchtype2")) {
				data.setMatchtype2(json.getString("matchtype2"));
			}
			if(json.has("teama")) {
				data.setTeama(json.getString("teama"));
			}
			if(json.has("teamb")) {
				data.setTeamb(json.getString("teamb"));
			}
			if(json.has("teamfa")) {
				data.setTeamfa(json.getString("teamfa"));
			}
			if(json.has("teamfb")) {
				data.setTeamfb(json.getString("teamfb"));
			}
			if(json.has("Venue")) {
				data.setVenue(json.getString("Venue"));
			}			
			
			// The presence of this key alone decides whether a first innings is built; if it is
			// absent, setFirstInnings is never called. getJSONObject throws JSONException when the
			// value is not an object, which ends the whole parse.
			if(json.has("firstInnings")) {
				inning = new Cricket_Detail_Innings_entity();
				JSONObject jsonfirstInnings = json.getJSONObject("firstInnings");
				
				// This "status" belongs to the innings and is stored on the innings entity,
				// separate from the top-level "status" copied into data above.
				if(jsonfirstInnings.has("status")) {
					inning.setStatus(jsonfirstInnings.getString("status"));
				}
				if(jsonfirstInnings.has("inning")) {
					inning.setInning(jsonfirstInnings.getString("inning"));
				}
				if(jsonfirstInnings.has("Battingteam")) {
					inning.setBattingteam(jsonfirstInnings.getString("Battingteam"));
				}
				// The "batsmen" value must be an object that wraps its rows under "list", for
				// example {"list":[{"name":"A","Runs":"12"}]}. getJSONObject throws if it is a
				// bare array instead.
				if(jsonfirstInnings.has("batsmen")) {
					JSONObject jsonbatsmen = jsonfirstInnings.getJSONObject("batsmen");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						// The new list is made as soon as "batsmen" exists, even without "list",
						// so such an innings gets an empty list rather than null.
						batsman = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							// Rows are added in array order. For
							// {"list":[{"name":"A","Runs":"12"},{"name":"B"}]} the list gets two
							// entries, and the second has a name but no runs set. getJSONObject(i)
							// throws on any element that is not an object.
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Howout")) {
									playerInfo.setHowout(object.getString("Howout"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("BallsFaced")) {
									playerInfo.setBallsFaced(object.getString("BallsFaced"));
								}
								if(object.has("four")) {
									playerInfo.setFour(object.getString("four"));
								}
								if(object.has("six")) {
									playerInfo.setSix(object.getString("six"));
								}
								if(object.has("Wicketno")) {
									playerInfo.setWicketno(object.getString("Wicketno"));
								}
								if(object.has("Striker")) {
									playerInfo.setStriker(object.getString("Striker"));
								}
								if(object.has("Dismissal")) {
									playerInfo.setDismissal(object.getString("Dismissal"));
								}
								// If a JSONException is thrown while reading a row, control leaves
								// for the catch before this add. Neither this list nor the innings
								// then reaches data.
								batsman.add(playerInfo);
							}
						}
					}
				}
				// This runs whether or not "batsmen" was present. Without it, the innings gets
				// null rather than a list built for an earlier innings or call.
				inning.setBatsman(jsonfirstInnings.has("batsmen") ? batsman : null);
				// Bowler rows use the same Cricket_Detail_Player_Information type as batsmen but
				// fill a different set of keys. Only Number, Runs and name are read in both.
				if(jsonfirstInnings.has("bowler")) {
					JSONObject jsonbowler = jsonfirstInnings.getJSONObject("bowler");
					if(jsonbowler instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbowler;
						// As with batsmen, "bowler" present without "list" yields an empty list on
						// the innings.
						bowler = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								if(object.has("Maiden")) {
									playerInfo.setMaiden(object.getString("Maiden"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								if(object.has("noball")) {
									playerInfo.setNoball(object.getString("noball"));
								}
								if(object.has("wide")) {
									playerInfo.setWide(object.getString("wide"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Bowlers")) {
									playerInfo.setBowlers(object.getString("Bowlers"));
								}
								if(object.has("Bowling")) {
									playerInfo.setBowling(object.getString("Bowling"));
								}
								// Each bowler entry is its own object, and the list is separate
								// from the batsman list, so editing one card never touches the
								// other.
								bowler.add(playerInfo);
							}
						}
					}
				}
				// This runs whether or not "bowler" was present. When it is absent, null is set
				// rather than a bowler list left from an earlier innings or call.
				inning.setBowler(jsonfirstInnings.has("bowler") ? bowler : null);
				// The Equation object becomes one summary value with every key read as a string.
				// "extra" and "partnership" are lowercase while the other keys here are
				// capitalised. An innings without Equation never has setEquattion called.
				if(jsonfirstInnings.has("Equation")) {
					JSONObject obj = jsonfirstInnings.getJSONObject("Equation");
					Cricket_Detail_Equation object = new Cricket_Detail_Equation();
					if(obj.has("Total")) {
						object.setTotal(obj.getString("Total"));
					}
					if(obj.has("Wickets")) {
						object.setWickets(obj.getString("Wickets"));
					}
					if(obj.has("Overs")) {
						object.setOvers(obj.getString("Overs"));
					}
					if(obj.has("Bowlersused")) {
						object.setBowlersused(obj.getString("Bowlersused"));
					}
					if(obj.has("Runrate")) {
						object.setRunrate(obj.getString("Runrate"));
					}
					if(obj.has("Fours")) {
						object.setFours(obj.getString("Fours"));
					}
					if(obj.has("Sixes")) {
						object.setSixes(obj.getString("Sixes"));
					}
					if(obj.has("Overdetail")) {
						object.setOverdetail(obj.getString("Overdetail"));
					}
					if(obj.has("extra")) {
						object.setExtra(obj.getString("extra"));
					}
					if(obj.has("partnership")) {
						object.setPartnership(obj.getString("partnership"));
					}
					if(obj.has("Target")){
						object.setTarget(obj.getString("Target"));
					}
					// The equation is attached only after all its keys are copied.
					inning.setEquattion(object);
				}
				
				// The local named jsonbatsmen here holds the OverRuns object. Each row keeps Run,
				// Four, Six and Wicket as strings, one entry per list element in array order.
				if(jsonfirstInnings.has("OverRuns")) {
					JSONObject jsonbatsmen = jsonfirstInnings.getJSONObject("OverRuns");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						// Replaces any list built for an earlier innings before reading. The
						// earlier innings keeps its own reference, so it is unaffected.
						overrunsList = new ArrayList<Cricket_Detail_OverRuns>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								// This local shadows the playerInfo field, so this loop leaves the
								// field untouched.
								Cricket_Detail_OverRuns playerInfo = new Cricket_Detail_OverRuns();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("Four")) {
									playerInfo.setFour(object.getString("Four"));
								}
								if(object.has("Six")) {
									playerInfo.setSix(object.getString("Six"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								overrunsList.add(playerInfo);
							}
							// Unlike the batsman and bowler setters, this call sits inside the
							// "list" check. With "OverRuns":{} a fresh list is created but never
							// attached.
							inning.setOverRuns(overrunsList);
						}
					}
				}
				 
				// Partnership keys are lowercase "run" and "ball", unlike the capitalised Run in
				// OverRuns rows. The result is one object, not a list.
				if(jsonfirstInnings.has("Partnership")) {
					JSONObject jsonObject = jsonfirstInnings.getJSONObject("Partnership");
					Cricket_Detail_Partnership object = new Cricket_Detail_Partnership();
					if(jsonObject.has("run")) {
						object.setRun(jsonObject.getString("run"));
					}
					if(jsonObject.has("ball")) {
						object.setBall(jsonObject.getString("ball"));
					}
					inning.setPartnership(object);
				}
				// LastWicket reads the same ten keys as a batsman row, but into a single
				// Cricket_Detail_LastWicket object rather than a list entry.
				if(jsonfirstInnings.has("LastWicket")) {
					JSONObject object = jsonfirstInnings.getJSONObject("LastWicket");
					Cricket_Detail_LastWicket playerInfo = new Cricket_Detail_LastWicket();
					if(object.has("name")) {
						playerInfo.setName(object.getString("name"));
					}
					if(object.has("Number")) {
						playerInfo.setNumber(object.getString("Number"));
					}
					if(object.has("Howout")) {
						playerInfo.setHowout(object.getString("Howout"));
					}
					if(object.has("Runs")) {
						playerInfo.setRuns(object.getString("Runs"));
					}
					if(object.has("BallsFaced")) {
						playerInfo.setBallsFaced(object.getString("BallsFaced"));
					}
					if(object.has("four")) {
						playerInfo.setFour(object.getString("four"));
					}
					if(object.has("six")) {
						playerInfo.setSix(object.getString("six"));
					}
					if(object.has("Wicketno")) {
						playerInfo.setWicketno(object.getString("Wicketno"));
					}
					if(object.has("Striker")) {
						playerInfo.setStriker(object.getString("Striker"));
					}
					if(object.has("Dismissal")) {
						playerInfo.setDismissal(object.getString("Dismissal"));
					}
					inning.setLastWicket(playerInfo);
				}
				// Rows carry Run, name and Over in array order. As with OverRuns, the list reaches
				// the innings only when "list" exists.
				if(jsonfirstInnings.has("Fallofwicket")) {
					JSONObject jsonbatsmen = jsonfirstInnings.getJSONObject("Fallofwicket");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						fallofwicketList= new ArrayList<Cricket_Detail_Fallofwicket>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_Fallofwicket playerInfo = new Cricket_Detail_Fallofwicket();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								fallofwicketList.add(playerInfo);
							}
							// Runs after the loop, so the innings sees the complete list. An empty
							// "list" array gives it an empty list.
							inning.setFallOfWickets(fallofwicketList);
						}
					}
				}
				// Extras are five string values: Byes, Legbyes, Wides, Noballs and Penalty. Any
				// missing key leaves its field unset.
				if(jsonfirstInnings.has("ExtraDetails")) {
					JSONObject object = jsonfirstInnings.getJSONObject("ExtraDetails");
					Cricket_Detail_ExtraDetails playerInfo = new Cricket_Detail_ExtraDetails();
					if(object.has("Byes")) {
						playerInfo.setByes(object.getString("Byes"));
					}
					if(object.has("Legbyes")) {
						playerInfo.setLegbyes(object.getString("Legbyes"));
					}
					if(object.has("Wides")) {
						playerInfo.setWides(object.getString("Wides"));
					}
					if(object.has("Noballs")) {
						playerInfo.setNoballs(object.getString("Noballs"));
					}
					if(object.has("Penalty")) {
						playerInfo.setPenalty(object.getString("Penalty"));
					}
					inning.setExtraDetails(playerInfo);
				}
				// The innings is attached only here, after every section. A JSONException anywhere
				// earlier in this block means data gets no first innings, though the top-level
				// fields set above remain.
				data.setFirstInnings(inning);
			}
			
			// Repeats the first-innings steps key for key and ends with setSecondInnings. The
			// local keeps the name jsonfirstInnings even though it holds the secondInnings object.
			if(json.has("secondInnings")) {
				// A fresh entity, so no section of the first innings carries over. Its setters run
				// only for keys present in secondInnings.
				inning = new Cricket_Detail_Innings_entity();
				JSONObject jsonfirstInnings = json.getJSONObject("secondInnings");
				
				if(jsonfirstInnings.has("status")) {
					inning.setStatus(jsonfirstInnings.getString("status"));
				}
				if(jsonfirstInnings.has("inning")) {
					inning.setInning(jsonfirstInnings.getString("inning"));
				}
				if(jsonfirstInnings.has("Battingteam")) {
					inning.setBattingteam(jsonfirstInnings.getString("Battingteam"));
				}
				// If firstInnings has 11 batsmen and secondInnings has 4, the second innings gets
				// its own 4-entry list. batsman is reassigned below, not appended to.
				if(jsonfirstInnings.has("batsmen")) {
					JSONObject jsonbatsmen = jsonfirstInnings.getJSONObject("batsmen");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						batsman = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Howout")) {
									playerInfo.setHowout(object.getString("Howout"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("BallsFaced")) {
									playerInfo.setBallsFaced(object.getString("BallsFaced"));
								}
								if(object.has("four")) {
									playerInfo.setFour(object.getString("four"));
								}
								if(object.has("six")) {
									playerInfo.setSix(object.getString("six"));
								}
								if(object.has("Wicketno")) {
									playerInfo.setWicketno(object.getString("Wicketno"));
								}
								if(object.has("Striker")) {
									playerInfo.setStriker(object.getString("Striker"));
								}
								if(object.has("Dismissal")) {
									playerInfo.setDismissal(object.getString("Dismissal"));
								}
								batsman.add(playerInfo);
							}
						}
					}
				}
				// If "batsmen" is missing here, null is set rather than the list built for an
				// earlier innings.
				inning.setBatsman(jsonfirstInnings.has("batsmen") ? batsman : null);
				if(jsonfirstInnings.has("bowler")) {
					JSONObject jsonbowler = jsonfirstInnings.getJSONObject("bowler");
					if(jsonbowler instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbowler;
						// bowler is reassigned here as well, so the first innings keeps its own
						// bowler list after this block runs.
						bowler = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								if(object.has("Maiden")) {
									playerInfo.setMaiden(object.getString("Maiden"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								if(object.has("noball")) {
									playerInfo.setNoball(object.getString("noball"));
								}
								if(object.has("wide")) {
									playerInfo.setWide(object.getString("wide"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Bowlers")) {
									playerInfo.setBowlers(object.getString("Bowlers"));
								}
								if(object.has("Bowling")) {
									playerInfo.setBowling(object.getString("Bowling"));
								}
								bowler.add(playerInfo);
							}
						}
					}
				}
				// If "bowler" is missing here, null is set the same way.
				inning.setBowler(jsonfirstInnings.has("bowler") ? bowler : null);
				// Read the same way as in the first innings, Target included. Whether Target is
				// filled depends only on the response.
				if(jsonfirstInnings.has("Equation")) {
					JSONObject obj = jsonfirstInnings.getJSONObject("Equation");
					Cricket_Detail_Equation object = new Cricket_Detail_Equation();
					if(obj.has("Total")) {
						object.setTotal(obj.getString("Total"));
					}
					if(obj.has("Wickets")) {
						object.setWickets(obj.getString("Wickets"));
					}
					if(obj.has("Overs")) {
						object.setOvers(obj.getString("Overs"));
					}
					if(obj.has("Bowlersused")) {
						object.setBowlersused(obj.getString("Bowlersused"));
					}
					if(obj.has("Runrate")) {
						object.setRunrate(obj.getString("Runrate"));
					}
					if(obj.has("Fours")) {
						object.setFours(obj.getString("Fours"));
					}
					if(obj.has("Sixes")) {
						object.setSixes(obj.getString("Sixes"));
					}
					if(obj.has("Overdetail")) {
						object.setOverdetail(obj.getString("Overdetail"));
					}
					if(obj.has("extra")) {
						object.setExtra(obj.getString("extra"));
					}
					if(obj.has("partnership")) {
						object.setPartnership(obj.getString("partnership"));
					}
					if(obj.has("Target")){
						object.setTarget(obj.getString("Target"));
					}
					inning.setEquattion(object);
				}
				
				// If this object lacks "list", overrunsList now points at a new empty list that is
				// never attached. The first innings still holds the list it was given.
				if(jsonfirstInnings.has("OverRuns")) {
					JSONObject jsonbatsmen = jsonfirstInnings.getJSONObject("OverRuns");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						overrunsList = new ArrayList<Cricket_Detail_OverRuns>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_OverRuns playerInfo = new Cricket_Detail_OverRuns();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("Four")) {
									playerInfo.setFour(object.getString("Four"));
								}
								if(object.has("Six")) {
									playerInfo.setSix(object.getString("Six"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								overrunsList.add(playerInfo);
							}
							inning.setOverRuns(overrunsList);
						}
					}
				}
				 
				// Same lowercase "run" and "ball" keys as the first-innings partnership.
				if(jsonfirstInnings.has("Partnership")) {
					JSONObject jsonObject = jsonfirstInnings.getJSONObject("Partnership");
					Cricket_Detail_Partnership object = new Cricket_Detail_Partnership();
					if(jsonObject.has("run")) {
						object.setRun(jsonObject.getString("run"));
					}
					if(jsonObject.has("ball")) {
						object.setBall(jsonObject.getString("ball"));
					}
					inning.setPartnership(object);
				}
				// A single last-wicket object for this innings. Nothing is copied from the first
				// innings when the key is absent.
				if(jsonfirstInnings.has("LastWicket")) {
					JSONObject object = jsonfirstInnings.getJSONObject("LastWicket");
					Cricket_Detail_LastWicket playerInfo = new Cricket_Detail_LastWicket();
					if(object.has("name")) {
						playerInfo.setName(object.getString("name"));
					}
					if(object.has("Number")) {
						playerInfo.setNumber(object.getString("Number"));
					}
					if(object.has("Howout")) {
						playerInfo.setHowout(object.getString("Howout"));
					}
					if(object.has("Runs")) {
						playerInfo.setRuns(object.getString("Runs"));
					}
					if(object.has("BallsFaced")) {
						playerInfo.setBallsFaced(object.getString("BallsFaced"));
					}
					if(object.has("four")) {
						playerInfo.setFour(object.getString("four"));
					}
					if(object.has("six")) {
						playerInfo.setSix(object.getString("six"));
					}
					if(object.has("Wicketno")) {
						playerInfo.setWicketno(object.getString("Wicketno"));
					}
					if(object.has("Striker")) {
						playerInfo.setStriker(object.getString("Striker"));
					}
					if(object.has("Dismissal")) {
						playerInfo.setDismissal(object.getString("Dismissal"));
					}
					inning.setLastWicket(playerInfo);
				}
				// Same rules as the first-innings fall of wickets: a fresh list, attached only
				// when "list" is present.
				if(jsonfirstInnings.has("Fallofwicket")) {
					JSONObject jsonbatsmen = jsonfirstInnings.getJSONObject("Fallofwicket");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						fallofwicketList= new ArrayList<Cricket_Detail_Fallofwicket>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_Fallofwicket playerInfo = new Cricket_Detail_Fallofwicket();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								fallofwicketList.add(playerInfo);
							}
							inning.setFallOfWickets(fallofwicketList);
						}
					}
				}
				// Extras for this innings go into a new Cricket_Detail_ExtraDetails object.
				if(jsonfirstInnings.has("ExtraDetails")) {
					JSONObject object = jsonfirstInnings.getJSONObject("ExtraDetails");
					Cricket_Detail_ExtraDetails playerInfo = new Cricket_Detail_ExtraDetails();
					if(object.has("Byes")) {
						playerInfo.setByes(object.getString("Byes"));
					}
					if(object.has("Legbyes")) {
						playerInfo.setLegbyes(object.getString("Legbyes"));
					}
					if(object.has("Wides")) {
						playerInfo.setWides(object.getString("Wides"));
					}
					if(object.has("Noballs")) {
						playerInfo.setNoballs(object.getString("Noballs"));
					}
					if(object.has("Penalty")) {
						playerInfo.setPenalty(object.getString("Penalty"));
					}
					inning.setExtraDetails(playerInfo);
				}
				// Attaches the second innings. A failure anywhere in secondInnings leaves the
				// first innings attached and the second unset. For example, "secondInnings":"n/a"
				// throws at getJSONObject, and the returned entity has first-innings data only.
				data.setSecondInnings(inning);
			}
			
			// Nothing requires the earlier innings keys to be present. A response with only
			// thirdInnings fills just this innings and leaves the first and second unset on a new
			// parser.
			if(json.has("thirdInnings")) {
				inning = new Cricket_Detail_Innings_entity();
				JSONObject jsonThirdInning = json.getJSONObject("thirdInnings");
				
				if(jsonThirdInning.has("status")) {
					inning.setStatus(jsonThirdInning.getString("status"));
				}
				if(jsonThirdInning.has("inning")) {
					inning.setInning(jsonThirdInning.getString("inning"));
				}
				if(jsonThirdInning.has("Battingteam")) {
					inning.setBattingteam(jsonThirdInning.getString("Battingteam"));
				}
				// The batsmen key and its "list" wrapper follow the same shape as before, and
				// batsman is again replaced by a new list.
				if(jsonThirdInning.has("batsmen")) {
					JSONObject jsonbatsmen = jsonThirdInning.getJSONObject("batsmen");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						batsman = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}								
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Howout")) {
									playerInfo.setHowout(object.getString("Howout"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("BallsFaced")) {
									playerInfo.setBallsFaced(object.getString("BallsFaced"));
								}
								if(object.has("four")) {
									playerInfo.setFour(object.getString("four"));
								}
								if(object.has("six")) {
									playerInfo.setSix(object.getString("six"));
								}
								if(object.has("Wicketno")) {
									playerInfo.setWicketno(object.getString("Wicketno"));
								}
								if(object.has("Striker")) {
									playerInfo.setStriker(object.getString("Striker"));
								}
								if(object.has("Dismissal")) {
									playerInfo.setDismissal(object.getString("Dismissal"));
								}
								batsman.add(playerInfo);
							}
						}
					}
				}
				// Sets null when "batsmen" is absent, as in the earlier innings.
				inning.setBatsman(jsonThirdInning.has("batsmen") ? batsman : null);
				// Bowler rows read the same keys as the earlier innings.
				if(jsonThirdInning.has("bowler")) {
					JSONObject jsonbowler = jsonThirdInning.getJSONObject("bowler");
					if(jsonbowler instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbowler;
						bowler = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								if(object.has("Maiden")) {
									playerInfo.setMaiden(object.getString("Maiden"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								if(object.has("noball")) {
									playerInfo.setNoball(object.getString("noball"));
								}
								if(object.has("wide")) {
									playerInfo.setWide(object.getString("wide"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Bowlers")) {
									playerInfo.setBowlers(object.getString("Bowlers"));
								}
								if(object.has("Bowling")) {
									playerInfo.setBowling(object.getString("Bowling"));
								}
								bowler.add(playerInfo);
							}
						}
					}
				}
				// Sets null when "bowler" is absent.
				inning.setBowler(jsonThirdInning.has("bowler") ? bowler : null);
				// The third innings' equation is independent of the ones above; each innings gets
				// a new Cricket_Detail_Equation.
				if(jsonThirdInning.has("Equation")) {
					JSONObject obj = jsonThirdInning.getJSONObject("Equation");
					Cricket_Detail_Equation object = new Cricket_Detail_Equation();
					if(obj.has("Total")) {
						object.setTotal(obj.getString("Total"));
					}
					if(obj.has("Wickets")) {
						object.setWickets(obj.getString("Wickets"));
					}
					if(obj.has("Overs")) {
						object.setOvers(obj.getString("Overs"));
					}
					if(obj.has("Bowlersused")) {
						object.setBowlersused(obj.getString("Bowlersused"));
					}
					if(obj.has("Runrate")) {
						object.setRunrate(obj.getString("Runrate"));
					}
					if(obj.has("Fours")) {
						object.setFours(obj.getString("Fours"));
					}
					if(obj.has("Sixes")) {
						object.setSixes(obj.getString("Sixes"));
					}
					if(obj.has("Overdetail")) {
						object.setOverdetail(obj.getString("Overdetail"));
					}
					if(obj.has("extra")) {
						object.setExtra(obj.getString("extra"));
					}
					if(obj.has("partnership")) {
						object.setPartnership(obj.getString("partnership"));
					}
					if(obj.has("Target")){
						object.setTarget(obj.getString("Target"));
					}
					inning.setEquattion(object);
				}
				
				// Follows the earlier OverRuns rule: a fresh list each time, attached only inside
				// the "list" check.
				if(jsonThirdInning.has("OverRuns")) {
					JSONObject jsonbatsmen = jsonThirdInning.getJSONObject("OverRuns");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						overrunsList = new ArrayList<Cricket_Detail_OverRuns>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_OverRuns playerInfo = new Cricket_Detail_OverRuns();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("Four")) {
									playerInfo.setFour(object.getString("Four"));
								}
								if(object.has("Six")) {
									playerInfo.setSix(object.getString("Six"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								overrunsList.add(playerInfo);
							}
							inning.setOverRuns(overrunsList);
						}
					}
				}
				 
				// Lowercase "run" and "ball" again.
				if(jsonThirdInning.has("Partnership")) {
					JSONObject jsonObject = jsonThirdInning.getJSONObject("Partnership");
					Cricket_Detail_Partnership object = new Cricket_Detail_Partnership();
					if(jsonObject.has("run")) {
						object.setRun(jsonObject.getString("run"));
					}
					if(jsonObject.has("ball")) {
						object.setBall(jsonObject.getString("ball"));
					}
					inning.setPartnership(object);
				}
				// A new last-wicket object is built only when this key is present in thirdInnings.
				if(jsonThirdInning.has("LastWicket")) {
					JSONObject object = jsonThirdInning.getJSONObject("LastWicket");
					Cricket_Detail_LastWicket playerInfo = new Cricket_Detail_LastWicket();
					if(object.has("name")) {
						playerInfo.setName(object.getString("name"));
					}
					if(object.has("Number")) {
						playerInfo.setNumber(object.getString("Number"));
					}
					if(object.has("Howout")) {
						playerInfo.setHowout(object.getString("Howout"));
					}
					if(object.has("Runs")) {
						playerInfo.setRuns(object.getString("Runs"));
					}
					if(object.has("BallsFaced")) {
						playerInfo.setBallsFaced(object.getString("BallsFaced"));
					}
					if(object.has("four")) {
						playerInfo.setFour(object.getString("four"));
					}
					if(object.has("six")) {
						playerInfo.setSix(object.getString("six"));
					}
					if(object.has("Wicketno")) {
						playerInfo.setWicketno(object.getString("Wicketno"));
					}
					if(object.has("Striker")) {
						playerInfo.setStriker(object.getString("Striker"));
					}
					if(object.has("Dismissal")) {
						playerInfo.setDismissal(object.getString("Dismissal"));
					}
					inning.setLastWicket(playerInfo);
				}
				// Rows are read in array order, and the innings gets them only when "list" exists.
				if(jsonThirdInning.has("Fallofwicket")) {
					JSONObject jsonbatsmen = jsonThirdInning.getJSONObject("Fallofwicket");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						fallofwicketList = new ArrayList<Cricket_Detail_Fallofwicket>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_Fallofwicket playerInfo = new Cricket_Detail_Fallofwicket();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								fallofwicketList.add(playerInfo);
							}
							inning.setFallOfWickets(fallofwicketList);
						}
					}
				}
				// Same five extras keys as the earlier innings.
				if(jsonThirdInning.has("ExtraDetails")) {
					JSONObject object = jsonThirdInning.getJSONObject("ExtraDetails");
					Cricket_Detail_ExtraDetails playerInfo = new Cricket_Detail_ExtraDetails();
					if(object.has("Byes")) {
						playerInfo.setByes(object.getString("Byes"));
					}
					if(object.has("Legbyes")) {
						playerInfo.setLegbyes(object.getString("Legbyes"));
					}
					if(object.has("Wides")) {
						playerInfo.setWides(object.getString("Wides"));
					}
					if(object.has("Noballs")) {
						playerInfo.setNoballs(object.getString("Noballs"));
					}
					if(object.has("Penalty")) {
						playerInfo.setPenalty(object.getString("Penalty"));
					}
					inning.setExtraDetails(playerInfo);
				}
				// The setter is spelled setThirdinning, unlike setFirstInnings and
				// setSecondInnings. The innings is attached only after every section above has
				// been read without error.
				data.setThirdinning(inning);
			}
			
			// The last innings block. Once it finishes, the try ends and the method returns data.
			if(json.has("fourthInnings")) {
				inning = new Cricket_Detail_Innings_entity();
				JSONObject jsonFourthInning = json.getJSONObject("fourthInnings");
				
				if(jsonFourthInning.has("status")) {
					inning.setStatus(jsonFourthInning.getString("status"));
				}
				if(jsonFourthInning.has("inning")) {
					inning.setInning(jsonFourthInning.getString("inning"));
				}
				if(jsonFourthInning.has("Battingteam")) {
					inning.setBattingteam(jsonFourthInning.getString("Battingteam"));
				}
				// A fourth innings without "batsmen" is set to null by the guarded setter below.
				// With "batsmen" but no "list", it gets an empty list.
				if(jsonFourthInning.has("batsmen")) {
					JSONObject jsonbatsmen = jsonFourthInning.getJSONObject("batsmen");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						batsman = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Howout")) {
									playerInfo.setHowout(object.getString("Howout"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("BallsFaced")) {
									playerInfo.setBallsFaced(object.getString("BallsFaced"));
								}
								if(object.has("four")) {
									playerInfo.setFour(object.getString("four"));
								}
								if(object.has("six")) {
									playerInfo.setSix(object.getString("six"));
								}
								if(object.has("Wicketno")) {
									playerInfo.setWicketno(object.getString("Wicketno"));
								}
								if(object.has("Striker")) {
									playerInfo.setStriker(object.getString("Striker"));
								}
								if(object.has("Dismissal")) {
									playerInfo.setDismissal(object.getString("Dismissal"));
								}
								batsman.add(playerInfo);
							}
						}
					}
				}
				// Sets null when "batsmen" is absent.
				inning.setBatsman(jsonFourthInning.has("batsmen") ? batsman : null);
				// Each bowler row is built fresh and added in array order.
				if(jsonFourthInning.has("bowler")) {
					JSONObject jsonbowler = jsonFourthInning.getJSONObject("bowler");
					if(jsonbowler instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbowler;
						bowler = new ArrayList<Cricket_Detail_Player_Information>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								playerInfo = new Cricket_Detail_Player_Information();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Number")) {
									playerInfo.setNumber(object.getString("Number"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								if(object.has("Maiden")) {
									playerInfo.setMaiden(object.getString("Maiden"));
								}
								if(object.has("Runs")) {
									playerInfo.setRuns(object.getString("Runs"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								if(object.has("noball")) {
									playerInfo.setNoball(object.getString("noball"));
								}
								if(object.has("wide")) {
									playerInfo.setWide(object.getString("wide"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Bowlers")) {
									playerInfo.setBowlers(object.getString("Bowlers"));
								}
								if(object.has("Bowling")) {
									playerInfo.setBowling(object.getString("Bowling"));
								}
								bowler.add(playerInfo);
							}
						}
					}
				}
				// Sets null when "bowler" is absent.
				inning.setBowler(jsonFourthInning.has("bowler") ? bowler : null);
				// The fourth innings' Equation is read with the same eleven keys as every other
				// innings.
				if(jsonFourthInning.has("Equation")) {
					JSONObject obj = jsonFourthInning.getJSONObject("Equation");
					Cricket_Detail_Equation object = new Cricket_Detail_Equation();
					if(obj.has("Total")) {
						object.setTotal(obj.getString("Total"));
					}
					if(obj.has("Wickets")) {
						object.setWickets(obj.getString("Wickets"));
					}
					if(obj.has("Overs")) {
						object.setOvers(obj.getString("Overs"));
					}
					if(obj.has("Bowlersused")) {
						object.setBowlersused(obj.getString("Bowlersused"));
					}
					if(obj.has("Runrate")) {
						object.setRunrate(obj.getString("Runrate"));
					}
					if(obj.has("Fours")) {
						object.setFours(obj.getString("Fours"));
					}
					if(obj.has("Sixes")) {
						object.setSixes(obj.getString("Sixes"));
					}
					if(obj.has("Overdetail")) {
						object.setOverdetail(obj.getString("Overdetail"));
					}
					if(obj.has("extra")) {
						object.setExtra(obj.getString("extra"));
					}
					if(obj.has("partnership")) {
						object.setPartnership(obj.getString("partnership"));
					}
					if(obj.has("Target")){
						object.setTarget(obj.getString("Target"));
					}
					inning.setEquattion(object);
				}
				
				// The local named jsonbatsmen holds OverRuns here too. Its list is replaced before
				// reading and attached only when "list" is present.
				if(jsonFourthInning.has("OverRuns")) {
					JSONObject jsonbatsmen = jsonFourthInning.getJSONObject("OverRuns");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						overrunsList = new ArrayList<Cricket_Detail_OverRuns>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_OverRuns playerInfo = new Cricket_Detail_OverRuns();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("Four")) {
									playerInfo.setFour(object.getString("Four"));
								}
								if(object.has("Six")) {
									playerInfo.setSix(object.getString("Six"));
								}
								if(object.has("Wicket")) {
									playerInfo.setWicket(object.getString("Wicket"));
								}
								overrunsList.add(playerInfo);
							}
							inning.setOverRuns(overrunsList);
						}
					}
				}
				 
				// Partnership is one object per innings, set only when the key exists.
				if(jsonFourthInning.has("Partnership")) {
					JSONObject jsonObject = jsonFourthInning.getJSONObject("Partnership");
					Cricket_Detail_Partnership object = new Cricket_Detail_Partnership();
					if(jsonObject.has("run")) {
						object.setRun(jsonObject.getString("run"));
					}
					if(jsonObject.has("ball")) {
						object.setBall(jsonObject.getString("ball"));
					}
					inning.setPartnership(object);
				}
				// LastWicket reads the batsman-row keys into its own type, as in the other
				// innings.
				if(jsonFourthInning.has("LastWicket")) {
					JSONObject object = jsonFourthInning.getJSONObject("LastWicket");
					Cricket_Detail_LastWicket playerInfo = new Cricket_Detail_LastWicket();
					if(object.has("name")) {
						playerInfo.setName(object.getString("name"));
					}
					if(object.has("Number")) {
						playerInfo.setNumber(object.getString("Number"));
					}
					if(object.has("Howout")) {
						playerInfo.setHowout(object.getString("Howout"));
					}
					if(object.has("Runs")) {
						playerInfo.setRuns(object.getString("Runs"));
					}
					if(object.has("BallsFaced")) {
						playerInfo.setBallsFaced(object.getString("BallsFaced"));
					}
					if(object.has("four")) {
						playerInfo.setFour(object.getString("four"));
					}
					if(object.has("six")) {
						playerInfo.setSix(object.getString("six"));
					}
					if(object.has("Wicketno")) {
						playerInfo.setWicketno(object.getString("Wicketno"));
					}
					if(object.has("Striker")) {
						playerInfo.setStriker(object.getString("Striker"));
					}
					if(object.has("Dismissal")) {
						playerInfo.setDismissal(object.getString("Dismissal"));
					}
					inning.setLastWicket(playerInfo);
				}
				// Fall of wickets for the fourth innings follows the same list rule as the other
				// innings.
				if(jsonFourthInning.has("Fallofwicket")) {
					JSONObject jsonbatsmen = jsonFourthInning.getJSONObject("Fallofwicket");
					if(jsonbatsmen instanceof JSONObject){
						JSONObject bat = (JSONObject)jsonbatsmen;
						fallofwicketList = new ArrayList<Cricket_Detail_Fallofwicket>();
						if(bat.has("list")){
							JSONArray jsonArray = bat.getJSONArray("list");
							for(int i = 0; i < jsonArray.length(); i++){
								Cricket_Detail_Fallofwicket playerInfo = new Cricket_Detail_Fallofwicket();
								JSONObject object = jsonArray.getJSONObject(i);
								if(object.has("Run")) {
									playerInfo.setRun(object.getString("Run"));
								}
								if(object.has("name")) {
									playerInfo.setName(object.getString("name"));
								}
								if(object.has("Over")) {
									playerInfo.setOver(object.getString("Over"));
								}
								fallofwicketList.add(playerInfo);
							}
							inning.setFallOfWickets(fallofwicketList);
						}
					}
				}
				// Extras are read last, so a JSONException in any earlier section of this innings
				// skips them and the setFourthinning call.
				if(jsonFourthInning.has("ExtraDetails")) {
					JSONObject object = jsonFourthInning.getJSONObject("ExtraDetails");
					Cricket_Detail_ExtraDetails playerInfo = new Cricket_Detail_ExtraDetails();
					if(object.has("Byes")) {
						playerInfo.setByes(object.getString("Byes"));
					}
					if(object.has("Legbyes")) {
						playerInfo.setLegbyes(object.getString("Legbyes"));
					}
					if(object.has("Wides")) {
						playerInfo.setWides(object.getString("Wides"));
					}
					if(object.has("Noballs")) {
						playerInfo.setNoballs(object.getString("Noballs"));
					}
					if(object.has("Penalty")) {
						playerInfo.setPenalty(object.getString("Penalty"));
					}
					inning.setExtraDetails(playerInfo);
				}
				// As with the third innings, the setter name ends in lowercase "inning".
				data.setFourthinning(inning);
			}
		
		} catch (JSONException e) {
			// The exception is printed and not rethrown. The caller receives data either way and
			// sees a parse failure only as fields or innings left unset.
			e.printStackTrace();
		}
		
		
		// Returns the field itself, so a later call on this parser changes the object a caller
		// already holds.
		return data;
	}
}
