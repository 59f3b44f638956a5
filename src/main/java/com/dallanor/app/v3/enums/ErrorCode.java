/*
 * Defines a fixed table of ErrorCode constants, each pairing a numeric id with a short name and a
 * user-facing message, all built under list id 1005 through the EnumListItem superclass. Two
 * lookup paths run side by side: a hand-written switch maps int ids to constants, and a
 * LinkedHashMap filled once in the static block maps short names to constants and also feeds
 * getValues. The string lookups try the id path first and fall back to the name map. The getValue
 * and getValueOrDefault wrappers turn a null result into a NoSuchElementException or a
 * caller-supplied default. Adding a code takes three edits that must agree: a constant
 * declaration, a put in the static block and a case in the switch.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Error codes returned by the API, looked up by numeric id or by short name.
 */

public class ErrorCode extends EnumListItem
{
	/**
	 * Passed by the constructor as the list id of every instance, so each code here reports list
	 * 1005 whatever its own item value is. Being a compile-time constant, it already holds 1005
	 * while the static constants below are being constructed during class initialization.
	 */
	public static final int LIST_ID = 1005;

	/**********************************************************************************************
	 * Common Error.
	 **********************************************************************************************/

	public static final ErrorCode UNSPECIFIED
		= new ErrorCode			( -1,	"UNSPECIFIED",
									"unspecified",
									false, 0, 0, null, null, null );

	/**
	 * Id 0. A string "0" also reaches this constant: the string lookup parses the digits and goes
	 * through the switch, not through the name map.
	 */
	public static final ErrorCode OK
		= new ErrorCode			(  0, 	"OK",
									"OK",
									false, 0, 0, null, null, null );

	/**
	 * The whole description is the placeholder {0}, so the text a user sees is whatever the caller
	 * fills in as the first argument; the code itself adds only its id 1 and its short name.
	 */
	public static final ErrorCode GENERIC_ERROR
		= new ErrorCode			(  1, 	"GENERIC_ERROR",
									"{0}",
									false, 0, 0, null, null, null );

	/**
	 * Same {0}-only message shape as GENERIC_ERROR, so two errors raised with the same argument
	 * read identically; only the id 2 or the instance tells them apart.
	 */
	public static final ErrorCode VALIDATION_ERROR
		= new ErrorCode			(  2, 	"VALIDATION_ERROR",
									"{0}",
									false, 0, 0, null, null, null );

	/**
	 * Id 3, also {0}-only. The ids then jump to 10, so any id from 4 to 9 falls to the switch
	 * default and getValueOrNull returns null.
	 */
	public static final ErrorCode WARNING_ERROR
		= new ErrorCode			(  3, 	"WARNING_ERROR",
									"{0}",
									false, 0, 0, null, null, null );

	/**
	 * The description repeats the short name, so the message for id 10 is the identifier text
	 * itself rather than a sentence; any detail has to travel outside this code.
	 */
	public static final ErrorCode TEMPLATE_ERROR
		= new ErrorCode			( 10, 	"TEMPLATE_ERROR",
									"TEMPLATE_ERROR",
									false, 0, 0, null, null, null );

	/**
	 * Id 11. Id 12 is not assigned, so getValue(12) throws NoSuchElementException with the message
	 * "No ErrorCode with id: 12".
	 */
	public static final ErrorCode UPDATE_TIMESTAMP_MISMATCH
		= new ErrorCode			( 11, 	"UPDATE_TIMESTAMP_MISMATCH",
									"Your request failed due to a temporary database conflict. Please try again.",
									false, 0, 0, null, null, null );

	/**
	 * Id 13; another entry whose description is the identifier text, carrying no placeholder for
	 * the missing reference.
	 */
	public static final ErrorCode TEMPLATE_REFERENCE_NOT_FOUND
		= new ErrorCode			( 13, 	"TEMPLATE_REFERENCE_NOT_FOUND",
									"TEMPLATE_REFERENCE_NOT_FOUND",
									false, 0, 0, null, null, null );

	/**
	 * Id 14. Short name and description are the same string; lookups go by id through the switch
	 * or by the short name through the map, never by description.
	 */
	public static final ErrorCode LANGUAGE_STRING_REFERENCE_NOT_FOUND
		= new ErrorCode			( 14, 	"LANGUAGE_STRING_REFERENCE_NOT_FOUND",
									"LANGUAGE_STRING_REFERENCE_NOT_FOUND",
									false, 0, 0, null, null, null );

	/**
	 * Id 15 closes the lowest run of ids; the next assigned id is 29, so 16 to 28 all return null
	 * from getValueOrNull(int).
	 */
	public static final ErrorCode OPERATION_NOT_SUPPORTED
		= new ErrorCode			( 15, 	"OPERATION_NOT_SUPPORTED",
									"OPERATION_NOT_SUPPORTED",
									false, 0, 0, null, null, null );

	/**
	 * Id 29. Declared in the common section, yet the static block puts it under user error codes;
	 * that grouping affects only where it appears in getValues, not how it is found.
	 */
	public static final ErrorCode EMAIL_ADDRESS_NOT_SPECIFIED
		= new ErrorCode			( 29, 	"EMAIL_ADDRESS_NOT_SPECIFIED",
									"The email address was not specified",
									false, 0, 0, null, null, null );

	/**
	 * Id 33; ids 30 to 32 are unassigned and fall to the switch default.
	 */
	public static final ErrorCode EMAIL_ADDRESS_NOT_VALID
		= new ErrorCode			( 33, 	"EMAIL_ADDRESS_NOT_VALID",
									"The email address is not valid",
									false, 0, 0, null, null, null );

	/**
	 * Id 38; with 39, 40 and 41 it forms a contiguous run, leaving 34 to 37 as gaps.
	 */
	public static final ErrorCode SERVICE_INSTANTIATION_ERROR
		= new ErrorCode			( 38, 	"SERVICE_INSTANTIATION_ERROR",
									"SERVICE_INSTANTIATION_ERROR",
									false, 0, 0, null, null, null );

	/**
	 * Id 39; the message is the bare identifier, with no placeholder for which service was asked
	 * for.
	 */
	public static final ErrorCode NO_SUCH_SERVICE
		= new ErrorCode			( 39, 	"NO_SUCH_SERVICE",
									"NO_SUCH_SERVICE",
									false, 0, 0, null, null, null );

	/**
	 * Id 40; the text is the identifier itself, so the reason a send failed is not part of this
	 * code.
	 */
	public static final ErrorCode EMAIL_SEND_ERROR
		= new ErrorCode			( 40, 	"EMAIL_SEND_ERROR",
									"EMAIL_SEND_ERROR",
									false, 0, 0, null, null, null );

	/**
	 * Id 41 is the last low id; the next one is 800, so getValueOrDefault(500, UNEXPECTED_ERROR)
	 * returns the supplied default UNEXPECTED_ERROR because 500 matches no case.
	 */
	public static final ErrorCode UNEXPECTED_ERROR
		= new ErrorCode			( 41, 	"UNEXPECTED_ERROR",
									"UNEXPECTED_ERROR",
									false, 0, 0, null, null, null );

	/**
	 * Id 800 opens the user range, which runs to 808 with 803 missing.
	 */
	public static final ErrorCode USER_NOT_FOUND
		= new ErrorCode			(800,	"USER_NOT_FOUND",
									"User not found",
									false, 0, 0, null, null, null );

	/**
	 * Id 801; the message carries no placeholder, so it can be shown without any argument.
	 */
	public static final ErrorCode USER_ALIAS_NOT_UNIQUE
		= new ErrorCode			(801,	"USER_ALIAS_NOT_UNIQUE",
									"This User Name has already been taken. Please select another",
									false, 0, 0, null, null, null );

	/**
	 * Id 802. The next declared id is 804, so getValueOrNull(803) returns null and getValue(803)
	 * throws.
	 */
	public static final ErrorCode USER_EMAIL_NOT_UNIQUE
		= new ErrorCode			(802,	"USER_EMAIL_NOT_UNIQUE",
									"There is already a Registered User with this email address",
									false, 0, 0, null, null, null );

	/**
	 * Id 804; fixed text with no placeholder.
	 */
	public static final ErrorCode ALIAS_HAS_EMAIL_ADDRESS
		= new ErrorCode			(804,	"ALIAS_HAS_EMAIL_ADDRESS",
									"Email address in an alias is not allowed",
									false, 0, 0, null, null, null );

	/**
	 * Id 805; the message does not echo the rejected number back, since it has no placeholder.
	 */
	public static final ErrorCode TELEPHONE_NUMBER_IS_INVALID
		= new ErrorCode			(805,	"TELEPHONE_NUMBER_IS_INVALID",
									"Telephone number entered is invalid",
									false, 0, 0, null, null, null );

	/**
	 * Id 806. The text states a digits-only rule; nothing in this class tests a zip code, the
	 * constant only carries the message.
	 */
	public static final ErrorCode ZIPCODE_IS_INVALID
		= new ErrorCode			(806,	"ZIPCODE_IS_INVALID",
									"Zip code should have only digits",
									false, 0, 0, null, null, null );

	/**
	 * Id 807; paired with 808 as the two required-address-field messages.
	 */
	public static final ErrorCode COUNTRY_NOT_ENTERED
		= new ErrorCode			(807,	"COUNTRY_NOT_ENTERED",
									"Country not entered",
									false, 0, 0, null, null, null );

	/**
	 * Id 808 ends the user range.
	 */
	public static final ErrorCode CITY_NOT_ENTERED
		= new ErrorCode			(808,	"CITY_NOT_ENTERED",
									"City not entered",
									false, 0, 0, null, null, null );

	/**
	 * Id 900 stands alone between the user range ending at 808 and the login range starting at
	 * 1000, so 809 to 899 and 901 to 999 all resolve to null.
	 */
	public static final ErrorCode USERGROUP_NOT_FOUND
		= new ErrorCode			(900,	"USERGROUP_NOT_FOUND",
									"User Group not found",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * User log in errors.
	 **********************************************************************************************/

	public static final ErrorCode NOT_LOGGED_IN
		= new ErrorCode			(1000,	"NOT_LOGGED_IN",
									"You are not logged in. Please login now",
									false, 0, 0, null, null, null );

	/**
	 * Id 1001, right after NOT_LOGGED_IN at 1000; the login range runs to 1013 with 1006
	 * unassigned.
	 */
	public static final ErrorCode LOGIN_INVALID
		= new ErrorCode			(1001,	"LOGIN_INVALID",
									"Login is invalid",
									false, 0, 0, null, null, null );

	/**
	 * Id 1002; the message asks for a new login, with no placeholder for when the login expired.
	 */
	public static final ErrorCode LOGIN_EXPIRED
		= new ErrorCode			(1002,	"LOGIN_EXPIRED",
									"Your login has expired. Please re-login",
									false, 0, 0, null, null, null );

	/**
	 * Id 1003 shares its exact message with 1007 and 1008, so a user sees one sentence for all
	 * three; only the id, short name or instance shows which case applied.
	 */
	public static final ErrorCode LOGIN_NO_SUCH_USER_OR_PASSWORD
		= new ErrorCode			(1003,	"LOGIN_NO_SUCH_USER_OR_PASSWORD",
									"Invalid username or password. Contact customer care for further assistance.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1004; unlike the shared wording of 1003, 1007 and 1008, this text says outright that the
	 * password is wrong.
	 */
	public static final ErrorCode LOGIN_INCORRECT_PASSWORD
		= new ErrorCode			(1004,	"LOGIN_INCORRECT_PASSWORD",
									"The Password is wrong",
									false, 0, 0, null, null, null );

	/**
	 * Id 1005 is the same number as LIST_ID, but the switch matches item values only, so
	 * getValueOrNull(LIST_ID) returns this login code.
	 */
	public static final ErrorCode LOGIN_ADDRESS_MISMATCH
		= new ErrorCode			(1005,	"LOGIN_ADDRESS_MISMATCH",
									"Your Current Network Address does not match your Login Network Address",
									false, 0, 0, null, null, null );

	/**
	 * Id 1007; 1006 is unassigned. The message is word for word that of 1003.
	 */
	public static final ErrorCode LOGIN_USER_BLACKLISTED
		= new ErrorCode			(1007,	"LOGIN_USER_BLACKLISTED",
									"Invalid username or password. Contact customer care for further assistance.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1008, the third code worded exactly as 1003.
	 */
	public static final ErrorCode LOGIN_USER_DISABLED
		= new ErrorCode			(1008,	"LOGIN_USER_DISABLED",
									"Invalid username or password. Contact customer care for further assistance.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1009; separate from 1004, which carries a different message about the password.
	 */
	public static final ErrorCode LOGIN_PASSWORD_MISMATCH
		= new ErrorCode			(1009,	"LOGIN_PASSWORD_MISMATCH",
									"Your verification Password is incorrect",
									false, 0, 0, null, null, null );

	/**
	 * Id 1010. Ids 1010 and 1011 share one message, so the id is the only way to tell which
	 * confirmation is missing.
	 */
	public static final ErrorCode LOGIN_USER_UNCONFIRMED
		= new ErrorCode			(1010,	"LOGIN_USER_UNCONFIRMED",
									"You are not a Confirmed User",
									false, 0, 0, null, null, null );

	/**
	 * Id 1011; same text as 1010.
	 */
	public static final ErrorCode LOGIN_USER_OTP_UNCONFIRMED
		= new ErrorCode			(1011,	"LOGIN_USER_OTP_UNCONFIRMED",
									"You are not a Confirmed User",
									false, 0, 0, null, null, null );

	/**
	 * Id 1012; fixed text, no placeholder.
	 */
	public static final ErrorCode LOGIN_CAPTCHA_INVALID
		= new ErrorCode			(1012,	"LOGIN_CAPTCHA_INVALID",
									"Invalid Captcha",
									false, 0, 0, null, null, null );

	/**
	 * Id 1013 ends the login range; the next id, 1090, starts the bid codes, so 1014 to 1089
	 * return null.
	 */
	public static final ErrorCode LOGIN_FAILED_USER_TIME_BLOCK
		= new ErrorCode 		(1013,	"LOGIN_FAILED_USER_TIME_BLOCK",
									"Too many login attempts please try again later",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * User trade errors.
	 **********************************************************************************************/

	public static final ErrorCode TRADE_BID_LOST_AND_NOT_SAVED
		= new ErrorCode			(1090,	"TRADE_BID_LOST_AND_NOT_SAVED",
									"Your bid failed, it did not beat the existing bid(s) and has not been saved.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1091. {0} is the starting amount the lone bid has to match; the message also names Auto
	 * Bid as the way around that rule.
	 */
	public static final ErrorCode TRADE_BID_NOT_STARTING_AMOUNT
		= new ErrorCode			(1091,	"TRADE_BID_NOT_STARTING_AMOUNT",
									"Your bid failed, it is the only active bid so should match the auctions starting amount of {0}, unless you submit an Auto Bid",
									false, 0, 0, null, null, null );

	/**
	 * Id 1092; {0} is the lowest accepted amount, and the text allows exactly {0}.
	 */
	public static final ErrorCode TRADE_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT
		= new ErrorCode			(1092,	"TRADE_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT",
									"Your bid failed, it must be for {0} or more",
									false, 0, 0, null, null, null );

	/**
	 * Id 1093, the Auto Bid counterpart of 1092. Its text asks for more than {0}, while 1092
	 * accepts {0} or more, so the two messages describe different boundaries.
	 */
	public static final ErrorCode TRADE_AUTO_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT
		= new ErrorCode			(1093,	"TRADE_AUTO_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT",
									"Your Auto Bid failed, it should be more than {0}",
									false, 0, 0, null, null, null );

	/**
	 * Id 1094; {0} is the amount the user is told to bid.
	 */
	public static final ErrorCode TRADE_BID_EXCEEDS_BID_STEP_AMOUNT
		= new ErrorCode			(1094,	"TRADE_BID_EXCEEDS_BID_STEP_AMOUNT",
									"Your bid failed, you should bid {0}, or use Auto Bid to bid more",
									false, 0, 0, null, null, null );

	/**
	 * Id 1095 ends the 1090s block; 1096 to 1099 are unassigned.
	 */
	public static final ErrorCode TRADE_RANKAUCTION_SHOULD_SAVELOSSINGBID
		= new ErrorCode			(1095,	"TRADE_RANKAUCTION_SHOULD_SAVELOSSINGBID",
									"Please select Save Loosing Bid for Rank Auction",
									false, 0, 0, null, null, null );

	/**
	 * Id 1100 opens the main trade range, which reaches 1204 with gaps at 1109, 1121, 1127 to
	 * 1128, 1141, 1150 to 1152, 1175 to 1176, 1185 and 1188 to 1196.
	 */
	public static final ErrorCode TRADE_NOT_OPEN
		= new ErrorCode			(1100,	"TRADE_NOT_OPEN",
									"This item is not open for bidding",
									false, 0, 0, null, null, null );

	/**
	 * Id 1101; fixed text with no placeholder.
	 */
	public static final ErrorCode TRADE_IN_NO_CATEGORIES
		= new ErrorCode			(1101,	"TRADE_IN_NO_CATEGORIES",
									"No categories have been specified for the item",
									false, 0, 0, null, null, null );

	/**
	 * Id 1102. It differs from 1136, which covers the case where the end equals the start.
	 */
	public static final ErrorCode TRADE_OPENS_AFTER_CLOSE
		= new ErrorCode			(1102,	"TRADE_OPENS_AFTER_CLOSE",
									"The beginning time is after its end time",
									false, 0, 0, null, null, null );

	/**
	 * Id 1103; fixed text, no placeholder for the end time.
	 */
	public static final ErrorCode TRADE_CLOSES_BEFORE_NOW
		= new ErrorCode			(1103,	"TRADE_CLOSES_BEFORE_NOW",
									"The end time is before now",
									false, 0, 0, null, null, null );

	/**
	 * Id 1104; the text fixes the lower bound at 1 rather than taking it as an argument.
	 */
	public static final ErrorCode TRADE_QUANTITY_BELOW_ONE
		= new ErrorCode			(1104,	"TRADE_QUANTITY_BELOW_ONE",
									"The quantity is less than 1",
									false, 0, 0, null, null, null );

	/**
	 * Id 1105; like 1104 the bound 1 is part of the text.
	 */
	public static final ErrorCode TRADE_MINIMUM_BID_QUANTITY_BELOW_ONE
		= new ErrorCode			(1105,	"TRADE_MINIMUM_BID_QUANTITY_BELOW_ONE",
									"The number of items per lot is less than 1",
									false, 0, 0, null, null, null );

	/**
	 * Id 1106. For example, a quantity of 10 with 3 items per lot leaves a remainder, which is the
	 * situation this message describes.
	 */
	public static final ErrorCode TRADE_QUANTITY_NOT_MULTIPLE_OF_MINIMUM_BID_QUANTITY
		= new ErrorCode			(1106,	"TRADE_QUANTITY_NOT_MULTIPLE_OF_MINIMUM_BID_QUANTITY",
									"The number of items must be a multiple of the number of items per lot",
									false, 0, 0, null, null, null );

	/**
	 * Id 1107; {0} is the smallest allowed step, and the text accepts a value equal to it.
	 */
	public static final ErrorCode TRADE_MINIMUM_BID_STEP_AMOUNT_ERROR
		= new ErrorCode			(1107,	"TRADE_MINIMUM_BID_STEP_AMOUNT_ERROR",
									"The bid increment/decrement must be greater than or equal to {0}",
									false, 0, 0, null, null, null );

	/**
	 * Id 1108; 1109 is unassigned, so getValueOrNull(1109) returns null.
	 */
	public static final ErrorCode TRADE_NO_ITEM_SUMMARY_SET
		= new ErrorCode			(1108,	"TRADE_NO_ITEM_SUMMARY_SET",
									"No title have been specified for the item",
									false, 0, 0, null, null, null );

	/**
	 * Id 1110; compare 1149, which is about multiples of the lot size rather than the minimum.
	 */
	public static final ErrorCode TRADE_BID_QUANTITY_BELOW_MINIMUM
		= new ErrorCode			(1110,	"TRADE_BID_QUANTITY_BELOW_MINIMUM",
									"The quantity you bid for is less than the number of items per lot",
									false, 0, 0, null, null, null );

	/**
	 * Id 1111; fixed text with no placeholder naming the bid type.
	 */
	public static final ErrorCode TRADE_BID_TYPE_INVALID
		= new ErrorCode			(1111,	"TRADE_BID_TYPE_INVALID",
									"The type of bid is invalid",
									false, 0, 0, null, null, null );

	/**
	 * Id 1112; fixed text.
	 */
	public static final ErrorCode TRADE_BUY_NOW_NOT_PERMITTED
		= new ErrorCode			(1112,	"TRADE_BUY_NOW_NOT_PERMITTED",
									"A Buy-Now bid is not permitted on this item",
									false, 0, 0, null, null, null );

	/**
	 * Id 1113; distinct from 1090 and 1114, which also say whether the losing bid was saved.
	 */
	public static final ErrorCode TRADE_BID_LOST
		= new ErrorCode			(1113,	"TRADE_BID_LOST",
									"Your bid is not a winning bid",
									false, 0, 0, null, null, null );

	/**
	 * Id 1114. The doubled apostrophe in user''s is MessageFormat quoting, where '' prints as one
	 * apostrophe; shown without such formatting, both apostrophes appear.
	 */
	public static final ErrorCode TRADE_BID_LOST_AND_SAVED
		= new ErrorCode			(1114,	"TRADE_BID_LOST_AND_SAVED",
									"You were out bid by another user''s Automatic Bid. Please place a higher bid",
									false, 0, 0, null, null, null );

	/**
	 * Id 1115; fixed text with no placeholder for the type.
	 */
	public static final ErrorCode TRADE_TYPE_NOT_SUPPORTED
		= new ErrorCode			(1115,	"TRADE_TYPE_NOT_SUPPORTED",
									"The type of listing is not supported",
									false, 0, 0, null, null, null );

	/**
	 * Id 1116; the description is the identifier itself.
	 */
	public static final ErrorCode TRADE_TO_TRADE_LOGIC_MISMATCH
		= new ErrorCode			(1116,	"TRADE_TO_TRADE_LOGIC_MISMATCH",
									"TRADE_TO_TRADE_LOGIC_MISMATCH",
									false, 0, 0, null, null, null );

	/**
	 * Id 1117; fixed text.
	 */
	public static final ErrorCode TRADE_USER_EQUALS_BID_USER
		= new ErrorCode			(1117,	"TRADE_USER_EQUALS_BID_USER",
									"You are not permitted to bid on your own item",
									false, 0, 0, null, null, null );

	/**
	 * Id 1118; {0} is the item id that could not be found.
	 */
	public static final ErrorCode TRADE_NOT_FOUND
		= new ErrorCode			(1118,	"TRADE_NOT_FOUND",
									"Item {0} could not be found. The ID may be invalid, or for an old item which has been removed from the site.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1119; fixed text.
	 */
	public static final ErrorCode TRADE_NOT_PENDING_FOR_DENY
		= new ErrorCode			(1119,	"TRADE_NOT_PENDING_FOR_DENY",
									" You have already accepted this listing",
									false, 0, 0, null, null, null );

	/**
	 * Id 1120; the text lists the three statuses under which confirming is allowed. Id 1121 is
	 * unassigned.
	 */
	public static final ErrorCode TRADE_NOT_PENDING_FOR_ACCEPT
		= new ErrorCode			(1120,	"TRADE_NOT_PENDING_FOR_ACCEPT",
									"The new item cannot be confirmed as it status is not PENDING,OPEN or LOADED",
									false, 0, 0, null, null, null );

	/**
	 * Id 1122; the description is the identifier itself.
	 */
	public static final ErrorCode TRADE_UNEXPECTED_ITEM_TYPE
		= new ErrorCode			(1122,  "TRADE_UNEXPECTED_ITEM_TYPE",
			  						"TRADE_UNEXPECTED_ITEM_TYPE",
			  						false, 0, 0, null, null, null );

	/**
	 * Id 1123; the description is the identifier itself.
	 */
	public static final ErrorCode TRADE_ITEM_ID_NOT_SET
		= new ErrorCode			(1123,  "TRADE_ITEM_ID_NOT_SET",
											"TRADE_ITEM_ID_NOT_SET",
											false, 0, 0, null, null, null );

	/**
	 * Id 1124; fixed text covering both bids and purchases.
	 */
	public static final ErrorCode TRADE_CANT_MODIFY_TRADE_WITH_BIDS
		= new ErrorCode			(1124,  "TRADE_CANT_MODIFY_TRADE_WITH_BIDS",
											"You cannot modify an item that has been bid on or purchased.",
											false, 0, 0, null, null, null );

	/**
	 * Id 1125; paired with 1126 as the two opposite starting-bid comparisons.
	 */
	public static final ErrorCode TRADE_BID_AMOUNT_GREATER_THAN_STARTING_BID
		= new ErrorCode			(1125,  "TRADE_BID_AMOUNT_GREATER_THAN_STARTING_BID",
								 		"The bid amount is greater than the items starting bid amount",
								 		false, 0, 0, null, null, null );

	/**
	 * Id 1126; after it, 1127 and 1128 are unassigned.
	 */
	public static final ErrorCode TRADE_BID_AMOUNT_LESS_THAN_STARTING_BID
		= new ErrorCode			(1126,  "TRADE_BID_AMOUNT_LESS_THAN_STARTING_BID",
								 		"The bid amount is less than the items starting bid amount",
								  		false, 0, 0, null, null, null );

	/**
	 * Id 1129; fixed text.
	 */
	public static final ErrorCode TRADE_NEW_BID_WONT_BEAT_USERS_EXISTING_BID
		= new ErrorCode			(1129,  "TRADE_NEW_BID_WONT_BEAT_USERS_EXISTING_BID",
							    		"Your new bid does not out bid your existing bid",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1130; one of three modify-refusal codes, with 1131 and 1132.
	 */
	public static final ErrorCode TRADE_CANT_MODIFY_AFTER_DELETE
		= new ErrorCode			(1130,  "TRADE_CANT_MODIFY_AFTER_DELETE",
							    		"You cannot modify an item after it has been deleted",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1131; fixed text.
	 */
	public static final ErrorCode TRADE_CANT_MODIFY_AFTER_CLOSE
		= new ErrorCode			(1131,  "TRADE_CANT_MODIFY_AFTER_CLOSE",
							    		" You cannot modify an item after it has been closed",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1132; fixed text.
	 */
	public static final ErrorCode TRADE_HAS_UNKNOWN_STATUS
		= new ErrorCode			(1132,  "TRADE_HAS_UNKNOWN_STATUS",
							    		"You cannot modify this item as its status is unknown",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1133; the text does not carry either quantity.
	 */
	public static final ErrorCode TRADE_BID_QUANTITY_EXCEEDS_TRADE_QUANTITY
		= new ErrorCode			(1133,  "TRADE_BID_QUANTITY_EXCEEDS_TRADE_QUANTITY",
							    		"You have requested a greater quantity than is being offered",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1134 rejects zero as well; 1143 is the variant that accepts zero and rejects only
	 * negatives.
	 */
	public static final ErrorCode TRADE_BID_AMOUNT_MUST_BE_GREATER_THAN_ZERO
		= new ErrorCode			(1134,  "TRADE_BID_AMOUNT_MUST_BE_GREATER_THAN_ZERO",
							    		"Your bid amount must be greater than zero",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1135. The text states the allowed case: a reserve above the starting bid, or zero.
	 */
	public static final ErrorCode TRADE_START_AMOUNT_MORE_THAN_RESERVE
		= new ErrorCode			(1135,  "TRADE_START_AMOUNT_MORE_THAN_RESERVE",
							    		"The reserve must be either greater than the starting bid amount, or zero",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1136, the equal-times case, separate from 1102 where the start is after the end.
	 */
	public static final ErrorCode TRADE_CLOSES_WHEN_IT_OPENS
		= new ErrorCode			(1136,  "TRADE_CLOSES_WHEN_IT_OPENS",
							    		"An item cannot end at the same time as it begins",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1137; zero itself passes under this wording.
	 */
	public static final ErrorCode TRADE_RESERVE_LESS_THAN_ZERO
		= new ErrorCode			(1137,  "TRADE_RESERVE_LESS_THAN_ZERO",
							    		"The reserve can not be less than zero.",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1138; {0} is the lowest allowed starting bid, and a value equal to it is accepted.
	 */
	public static final ErrorCode TRADE_MINIMUM_STARTING_BID_AMOUNT_ERROR
		= new ErrorCode			(1138,  "TRADE_MINIMUM_STARTING_BID_AMOUNT_ERROR",
							    		"The starting bid amount must be greater than or equal to {0}",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1139. Three placeholders in reading order: {0} the requested start, {1} the day limit,
	 * {2} the current time.
	 */
	public static final ErrorCode TRADE_MAX_FUTURE_DATE_START_TIME_ERROR
		= new ErrorCode			(1139,  "TRADE_MAX_FUTURE_DATE_START_TIME_ERROR",
							    		"The beginning date/time [{0}] can not be [{1}] days later than the current date/time [{2}]",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1140. The text reads {2} first, then {0} and {1}, so the arguments are matched by index:
	 * {0} start time, {1} end time, {2} the day limit. Id 1141 is unassigned.
	 */
	public static final ErrorCode TRADE_MAX_DURATION_ERROR
		= new ErrorCode			(1140,  "TRADE_MAX_DURATION_ERROR",
							    		"There should be no more than {2} days between the items start time {0} and end time {1}",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1142. The text states the allowed case, a reserve below the starting bid or zero, the
	 * opposite rule to 1135.
	 */
	public static final ErrorCode TRADE_START_AMOUNT_LESS_THAN_RESERVE
		= new ErrorCode			(1142,  "TRADE_START_AMOUNT_LESS_THAN_RESERVE",
							    		"The reserve must be either less than the starting bid amount, or zero",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1143 allows zero, unlike 1134.
	 */
	public static final ErrorCode TRADE_BID_AMOUNT_MUST_BE_ZERO_OR_MORE
		= new ErrorCode			(1143,  "TRADE_BID_AMOUNT_MUST_BE_ZERO_OR_MORE",
							    		"Your bid amount can not be less than zero",
							     		false, 0, 0, null, null, null );

	/**
	 * Id 1144, numbered among the trade codes though its name has no TRADE prefix. {0} is the
	 * field name and {1} the offending tags; the \n puts the tag list on its own line.
	 */
	public static final ErrorCode HTML_TAGS_NOT_PERMITTED
		= new ErrorCode			(1144,	"HTML_TAGS_NOT_PERMITTED",
									"The following HTML tag(s) and/or Attribute(s) are not permitted in {0} field :\n [{1}]",
									false, 0, 0, null, null, null );

	/**
	 * Id 1145; paired with 1146, each covering one half of a relist setting that was given without
	 * the other.
	 */
	public static final ErrorCode TRADE_RELIST_OPTION_WITHOUT_COUNT
		= new ErrorCode			(1145,  "TRADE_RELIST_OPTION_WITHOUT_COUNT",
							    		"You have selected a relisting method without setting the number of times to relist.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1146; the mirror of 1145.
	 */
	public static final ErrorCode TRADE_RELIST_COUNT_WITHOUT_OPTION
		= new ErrorCode			(1146,  "TRADE_RELIST_COUNT_WITHOUT_OPTION",
							    		"You have set the number of times to relist without selecting a relisting method.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1147; compare 1184, which carries different wording about payment preferences.
	 */
	public static final ErrorCode TRADE_PAYMENT_METHOD_REQUIRED
		= new ErrorCode			(1147,  "TRADE_PAYMENT_METHOD_REQUIRED",
							    		"Please supply payment method details.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1148; fixed text.
	 */
	public static final ErrorCode TRADE_SHIPPING_DETAILS_REQUIRED
		= new ErrorCode			(1148,  "TRADE_SHIPPING_DETAILS_REQUIRED",
							    		"Please supply shipping details.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1149. For example, bidding for 5 items when a lot holds 2 leaves a remainder of 1, the
	 * case this message describes. After it, 1150 to 1152 are unassigned.
	 */
	public static final ErrorCode TRADE_BID_QUANTITY_NOT_MULITPLE_OF_MINIMUM
		= new ErrorCode			(1149,  "TRADE_BID_QUANTITY_NOT_MULITPLE_OF_MINIMUM",
							    		"The quantity you bid for must be a multiple of the number of items per lot",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1153; fixed text.
	 */
	public static final ErrorCode TRADE_REVERSE_AMOUNT_LESS_THAN_BID_DECREMENT_AMOUNT
		= new ErrorCode			(1153,  "TRADE_REVERSE_AMOUNT_LESS_THAN_BID_DECREMENT_AMOUNT",
							    		"The reserve price can not be less than bid decrement.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1154; fixed text.
	 */
	public static final ErrorCode TRADE_CREATE_REQUIRE_CREDIT_CARD
		= new ErrorCode			(1154,  "TRADE_CREATE_REQUIRE_CREDIT_CARD",
							    		"Credit card information is required to create an item.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1155; {0} is the bid id.
	 */
	public static final ErrorCode TRADE_BID_NOT_FOUND
		= new ErrorCode			(1155,  "TRADE_BID_NOT_FOUND",
							    		"A Bid with ID {0} could not be found.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1156; {0} is the operation and {1} the logic that lacks it.
	 */
	public static final ErrorCode TRADE_METHOD_NOT_SUPPORT
		= new ErrorCode			(1156,  "TRADE_METHOD_NOT_SUPPORT",
							    		"The operation {0} is not support by {1} logic.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1157. {0} is the percentage, {1} a suggested start price and {2} a suggested reserve; the
	 * caller has to compute both suggestions, since nothing here derives them.
	 */
	public static final ErrorCode TRADE_RESERVE_NOT_WITHIN_PERCENT_OF_START_PRICE
		= new ErrorCode			(1157,  "TRADE_RESERVE_NOT_WITHIN_PERCENT_OF_START_PRICE",
							    		"Your Reserve Price must be within {0}% of your Start Price. You could alter your Start Price to {1}, or alter your Reserve Price to {2}.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1158; {0} is the largest allowed quantity, and a value equal to it passes.
	 */
	public static final ErrorCode TRADE_MAX_QTY_ERROR
		= new ErrorCode			(1158,  "TRADE_MAX_QTY_ERROR",
							    		"The quantity cannot be greater than {0}",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1159; {0} is the upper limit on the starting price.
	 */
	public static final ErrorCode TRADE_MAX_STARTING_AMOUNT_ERROR
		= new ErrorCode			(1159,  "TRADE_MAX_STARTING_AMOUNT_ERROR",
							    		"The starting price cannot be greater than {0}",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1160; fixed text covering both contact details and prohibited items.
	 */
	public static final ErrorCode TRADE_BANNED_WORD
		= new ErrorCode			(1160,  "TRADE_BANNED_WORD",
							    		"Your listing contains contact details or is against tradehub Terms that prohibit trading of certain items.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1161; fixed text.
	 */
	public static final ErrorCode TRADE_CONTACT_INFORMATION
		= new ErrorCode			(1161,  "TRADE_CONTACT_INFORMATION",
							    		"Please do not enter contact information.",
							    		false, 0, 0, null, null, null );

	/**
	 * Id 1162 shares its exact text with 1163, so the id is the only way to tell the two apart.
	 */
	public static final ErrorCode TRADE_FIXED_PRICE_BELOW_MINIMUM
		= new ErrorCode			(1162,  "TRADE_FIXED_PRICE_BELOW_MINIMUM",
									"The price must be {0} or more",
									false, 0, 0, null, null, null );

	/**
	 * Id 1163; same text as 1162.
	 */
	public static final ErrorCode TRADE_CLASSIFIED_CONTACT_BELOW_MINIMUM
		= new ErrorCode			(1163,  "TRADE_CLASSIFIED_CONTACT_BELOW_MINIMUM",
									"The price must be {0} or more",
									false, 0, 0, null, null, null );

	/**
	 * Id 1164; fixed text.
	 */
	public static final ErrorCode TRADE_CANT_REGISTER_INTEREST_MORE_THAN_ONCE
		= new ErrorCode			(1164,  "TRADE_CANT_REGISTER_INTEREST_MORE_THAN_ONCE",
									"You cannot respond to a Classified more than once.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1165; {0} is the upper limit.
	 */
	public static final ErrorCode TRADE_MAX_INDICATIVE_AMOUNT_ERROR
		= new ErrorCode			(1165,  "TRADE_MAX_INDICATIVE_AMOUNT_ERROR",
									"The indicative price cannot be greater than {0}",
									false, 0, 0, null, null, null );
	/**
	 * Id 1166; {0} is the upper limit.
	 */
	public static final ErrorCode TRADE_MAX_ITEM_PRICE_ERROR
		= new ErrorCode			(1166,  "TRADE_MAX_ITEM_PRICE_ERROR",
									"The item price cannot be greater than {0}",
									false, 0, 0, null, null, null );

	/**
	 * Id 1167; fixed text, no placeholder for the category.
	 */
	public static final ErrorCode TRADE_CATEGORY_ENHANCED_LISTING_NOT_PERMITTED
		= new ErrorCode			(1167,  "TRADE_CATEGORY_ENHANCED_LISTING_NOT PERMITTED",
									"You do not have permisssion to create special listings in this category",
									false, 0, 0, null, null, null );

	/**
	 * Id 1168. Minutes of 00 or 30, as in the examples inside the text, are what the message asks
	 * for.
	 */
	public static final ErrorCode TRADE_OPEN_TIME_NOT_HALF_HOURLY
		= new ErrorCode			(1168,  "TRADE_OPEN_TIME_NOT_HALF_HOURLY",
									"The open time is not in half hourly period.(e.g. 12:00 or 12:30).",
									false, 0, 0, null, null, null );

	/**
	 * Id 1169; same half-hour wording as 1168, applied to the close time.
	 */
	public static final ErrorCode TRADE_CLOSE_TIME_NOT_HALF_HOURLY
		= new ErrorCode			(1169,  "TRADE_CLOSE_TIME_NOT_HALF_HOURLY",
									"The close time is not in half hourly period.(e.g. 12:00 or 12:30).",
									false, 0, 0, null, null, null );

	/**
	 * Id 1170; fixed text.
	 */
	public static final ErrorCode TRADE_CATEGORY_PAID_PROMOTION_NOT_PERMITTED
		= new ErrorCode			(1170,  "TRADE_CATEGORY_PAID_PROMOTION_NOT_PERMITTED",
									"You do not have permisssion to create paid promotions in this category",
									false, 0, 0, null, null, null );

	/**
	 * Id 1171; {0} is the amount the starting bid has to equal.
	 */
	public static final ErrorCode TRADE_PAID_PROMOTION_NOT_EQUAL_TO_STARTING_BID_AMOUNT
		= new ErrorCode			(1171,  "TRADE_PAID_PROMOTION_NOT_EQUAL_TO_STARTING_BID_AMOUNT",
									"Since you have selected for a paid promotion, the starting bid amount must be equal to {0}",
									false, 0, 0, null, null, null );

	/**
	 * Id 1172; {0} names what the promotion was requested for.
	 */
	public static final ErrorCode TRADE_PAID_PROMOTION_NOT_PERMITTED
		= new ErrorCode			(1172,  "TRADE_PAID_PROMOTION_NOT_PERMITTED",
									"You are not permitted to create paid promotion for {0}",
									false, 0, 0, null, null, null );

	/**
	 * Id 1173; one message covering four listing kinds.
	 */
	public static final ErrorCode TRADE_HOME_PAGE_LISTING_AND_NO_IMAGE
		= new ErrorCode			(1173,  "TRADE_HOME_PAGE_LISTING_AND_NO_IMAGE",
									"You should have an image for premium listing, home page listing, category featured listing or online promotion",
									false, 0, 0, null, null, null );

	 /**
	  * Id 1174; after it, 1175 and 1176 are unassigned.
	  */
	 public static final ErrorCode TRADE_HOME_PAGE_LISTING_NOT_PERMITTED
		= new ErrorCode			(1174,  "TRADE_HOME_PAGE_LISTING_NOT_PERMITTED",
									"You are not permitted to create Home Page Listing for items in this Category",
									false, 0, 0, null, null, null );

	 /**
	  * Id 1177 opens a run through 1182 of required-field messages for item details.
	  */
	 public static final ErrorCode TRADE_CONDITION_UNSPECIFIED
		= new ErrorCode			(1177,  "TRADE_CONDITION_UNSPECIFIED",
									"Please select the item condition.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1178; paired with 1179 for the warranty text.
	 */
	public static final ErrorCode TRADE_WARRANTY_UNSPECIFIED
		= new ErrorCode			(1178,  "TRADE_WARRANTY_UNSPECIFIED",
									"Please select the warranty type.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1179; fixed text.
	 */
	public static final ErrorCode TRADE_WARRANTYTEXT_UNSPECIFIED
		= new ErrorCode			(1179,  "TRADE_WARRANTYTEXT_UNSPECIFIED",
									"Please enter warranty policy or remarks.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1180; paired with 1181 for the guarantee text.
	 */
	public static final ErrorCode TRADE_GUARANTEE_UNSPECIFIED
		= new ErrorCode			(1180,  "TRADE_GUARANTEE_UNSPECIFIED",
									"Please select the guarantee type and duration.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1181; fixed text.
	 */
	public static final ErrorCode TRADE_GUARANTEETEXT_UNSPECIFIED
		= new ErrorCode			(1181,  "TRADE_GUARANTEETEXT_UNSPECIFIED",
									"Please enter guarantee policy or remarks.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1182; fixed text.
	 */
	public static final ErrorCode TRADE_PARCELNINJA_SKU_REQUIRED
		= new ErrorCode			(1182,  "TRADE_PARCELNINJA_SKU_REQUIRED",
									"Please enter Sellers Product Code to match your ParcelNinja SKU",
									false, 0, 0, null, null, null );

	/**
	 * Id 1183. {0} is the bid amount, {1} the percentage and {2} the current price; the caller
	 * supplies all three.
	 */
	public static final ErrorCode TRADE_BIDAMOUNT_LESS_THAN_PERCENTAGE_CURRENTPRICE
		= new ErrorCode			(1183,  "TRADE_BIDAMOUNT_LESS_THAN_PERCENTAGE_CURRENTPRICE",
									"Your bidamount {0} should be more than {1} percent of the current price {2}",
									false, 0, 0, null, null, null );

	/**
	 * Id 1184; id 1185 is unassigned.
	 */
	public static final ErrorCode TRADE_PAYMENT_METHOD_NOT_SPECIFIED
		= new ErrorCode			(1184,  "TRADE_PAYMENT_METHOD_NOT_SPECIFIED",
									"Please specify your preferred Payment Preferences",
									false, 0, 0, null, null, null );

	/**
	 * Id 1186; the category list is fixed text, so a change to the allowed categories does not
	 * change this message.
	 */
	public static final ErrorCode TRADE_CATEGORY_FEATURED_LISTING_NOT_PERMITTED
		= new ErrorCode			(1186,  "TRADE_CATEGORY_FEATURED_LISTING_NOT_PERMITTED",
									"Category Featured Listing is available only for Electronics, Camera and Optics, Jewellery, Movies and Videos, Toys and Baby Products, Computers and Peripherals and Mobile Phones categories. ",
									false, 0, 0, null, null, null );

	/**
	 * Id 1187; after it, 1188 to 1196 are unassigned.
	 */
	public static final ErrorCode TRADE_INVALID_GTIN
		= new ErrorCode			(1187,  "TRADE_INVALID_GTIN",
									"Not a valid GTIN number",
									false, 0, 0, null, null, null );

	/**
	 * Id 1197; fixed text.
	 */
	public static final ErrorCode TRADE_BID_INCREMENT_INVALID
		= new ErrorCode			(1197,  "TRADE_BID_INCREMENT_INVALID",
									"Invalid Bid Increment. Bid increment specified cannot be greater than defined increments.",
									false, 0, 0, null, null, null );
	/**
	 * Id 1198; compare 1103, which is about the end time.
	 */
	public static final ErrorCode TRADE_OPEN_TIME_BEFORE_TODAY
	= new ErrorCode		(1198,  "TRADE_OPEN_TIME_BEFORE_TODAY",
								"The beginning time is before today",
								false, 0, 0, null, null, null );
	/**
	 * Id 1199; {0} is the minimum number of days.
	 */
	public static final ErrorCode TRADE_MIN_DURATION_ERROR
	= new ErrorCode		(1199,  "TRADE_MIN_DURATION_ERROR",
								"The minimum duration for a listing is {0} days. Please change your start / end time to continue",
								false, 0, 0, null, null, null );

	/**
	 * Id 1200 opens the attribute codes 1200 to 1203; {0} is the attribute name.
	 */
	public static final ErrorCode ATTRIBUTE_NOT_FOUND
		= new ErrorCode			(1200,	"ATTRIBUTE_NOT_FOUND",
									"The system attribute {0} could not be found.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1201; {0} is the attribute name.
	 */
	public static final ErrorCode ATTRIBUTE_NOT_INTEGER
		= new ErrorCode			(1201,	"ATTRIBUTE_NOT_INTEGER",
									"The system attribute {0} is not an integer.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1202; {0} is the attribute name.
	 */
	public static final ErrorCode ATTRIBUTE_NOT_DOUBLE
		= new ErrorCode			(1202,	"ATTRIBUTE_NOT_DOUBLE",
									"The system attribute {0} is not a double.",
									false, 0, 0, null, null, null );
	/**
	 * Id 1203; {0} is the attribute name.
	 */
	public static final ErrorCode ATTRIBUTE_NOT_BOOLEAN
		= new ErrorCode			(1203,	"ATTRIBUTE_NOT_BOOLEAN",
									"The system attribute {0} is not a boolean.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1204 ends the trade-related ids; the next id, 1300, starts the IO section.
	 */
	public static final ErrorCode TRADE_BID_NO_SHIPPING_ADDRESS
		= new ErrorCode			(1204,	"TRADE_BID_NO_SHIPPING_ADDRESS",
									"You have no shipping address set against yourself",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * IO Errors.
	 **********************************************************************************************/

	public static final ErrorCode JDBC_ERROR
		= new ErrorCode			(1300,	"JDBC_ERROR",
									"Database Error",
									false, 0, 0, null, null, null );

	/**
	 * Id 1301; paired with 1300 as the database codes.
	 */
	public static final ErrorCode JDBC_STATEMENT_TIMOUT
		= new ErrorCode			(1301,	"JDBC_STATEMENT_TIMOUT",
									"Database query timeout. Please try again later.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1302; the description is the identifier itself.
	 */
	public static final ErrorCode IO_SHOULD_BE_TRANSACTION
		= new ErrorCode			(1302,	"IO_SHOULD_BE_TRANSACTION",
									"IO_SHOULD_BE_TRANSACTION",
									false, 0, 0, null, null, null );

	/**
	 * Id 1303; the description is the identifier itself.
	 */
	public static final ErrorCode IO_TRADE_ITEM_MISMATCH
		= new ErrorCode			(1303,	"IO_TRADE_ITEM_MISMATCH",
									"IO_TRADE_ITEM_MISMATCH",
									false, 0, 0, null, null, null );

	/**
	 * Id 1304; compare 1702, a separate code for cryptographic encoding.
	 */
	public static final ErrorCode IO_ENCODING_ERROR
		= new ErrorCode			(1304,	"IO_ENCODING_ERROR",
									"IO_ENCODING_ERROR",
									false, 0, 0, null, null, null );

	/**
	 * Id 1305; compare 1703 for the cryptographic variant.
	 */
	public static final ErrorCode IO_DECODING_ERROR
		= new ErrorCode			(1305,	"IO_DECODING_ERROR",
									"IO_DECODING_ERROR",
									false, 0, 0, null, null, null );

	/**
	 * Id 1306; fixed text, no placeholder naming the field.
	 */
	public static final ErrorCode IO_STRING_TOO_LONG_FOR_DB
		= new ErrorCode			(1306,	"IO_STRING_TOO_LONG_FOR_DB",
									"A string field is too long for the database.",
									false, 0, 0, null, null, null );

	/**
	 * Id 1307; the description is the identifier itself.
	 */
	public static final ErrorCode IO_FILE_EXCEPTION
		= new ErrorCode			(1307,	"IO_FILE_EXCEPTION",
									"IO_FILE_EXCEPTION",
									false, 0, 0, null, null, null );
	/**
	 * Id 1308. {0} is the limit and {1} the count returned: a limit of 500 with 501 returned reads
	 * "Limit 500 records, 501 returned".
	 */
	public static final ErrorCode IO_QUERY_LIMIT_EXCEEDED
	= new ErrorCode	(1308,	"IO_QUERY_LIMIT_EXCEEDED",
								"Query Limit Exceeded (Limit {0} records, {1} returned)",
	false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * Permission Errors
	 **********************************************************************************************/

	public static final ErrorCode PERMISSION_INVALID
		= new ErrorCode			(1400,	"PERMISSION_INVALID",
									"Not a valid permission",
									false, 0, 0, null, null, null );

	/**
	 * Id 1401; sits between 1400 and 1402 in the permission codes.
	 */
	public static final ErrorCode PERMISSION_DENIED
		= new ErrorCode			(1401,	"PERMISSION_DENIED",
									"You do not have permission to carry out this operation",
									false, 0, 0, null, null, null );

	/**
	 * Id 1402; {0} is the listing type.
	 */
	public static final ErrorCode PERMISSION_DENIED_TRADE_TYPE
		= new ErrorCode			(1402,	"PERMISSION_DENIED_TRADE_TYPE",
									"You do not have permission to create an item of this listing type {0}",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * User Resolver Errors
	 **********************************************************************************************/

	public static final ErrorCode RESOLVER_INVALID_USER_OR_GROUP_NAMES
		= new ErrorCode			(1500,	"RESOLVER_INVALID_USER_OR_GROUP_NAMES",
									"RESOLVER_INVALID_USER_OR_GROUP_NAMES",
									false, 0, 0, null, null, null );

	/**
	 * Id 1501; with 1500 the only resolver codes, both worded as their identifier.
	 */
	public static final ErrorCode RESOLVER_INVALID_USER_OR_GROUP_IDS
		= new ErrorCode			(1501,	"RESOLVER_INVALID_USER_OR_GROUP_IDS",
									"RESOLVER_INVALID_USER_OR_GROUP_IDS",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * HTTP errors
	 **********************************************************************************************/

	public static final ErrorCode HTTP_ARGUMENT_NOT_FOUND
		= new ErrorCode			(1600,	"HTTP_ARGUMENT_NOT_FOUND",
									"No value is specified",
									false, 0, 0, null, null, null );

	/**
	 * Id 1601 has exactly the same message as 1600, so the text cannot tell a missing argument
	 * from an unset one.
	 */
	public static final ErrorCode HTTP_ARGUMENT_NOT_SET
		= new ErrorCode			(1601,	"HTTP_ARGUMENT_NOT_SET",
									"No value is specified",
									false, 0, 0, null, null, null );

	/**
	 * Id 1602 shares its message with 1603.
	 */
	public static final ErrorCode HTTP_ARGUMENT_NOT_INT
		= new ErrorCode			(1602,	"HTTP_ARGUMENT_NOT_INT",
									"The value is not a valid number",
									false, 0, 0, null, null, null );

	/**
	 * Id 1603; same text as 1602.
	 */
	public static final ErrorCode HTTP_ARGUMENT_NOT_DOUBLE
		= new ErrorCode			(1603,	"HTTP_ARGUMENT_NOT_DOUBLE",
									"The value is not a valid number",
									false, 0, 0, null, null, null );

	/**
	 * Id 1604; fixed text.
	 */
	public static final ErrorCode HTTP_ARGUMENT_NOT_DATE
		= new ErrorCode			(1604,	"HTTP_ARGUMENT_NOT_DATE",
									"The value is not a valid date",
									false, 0, 0, null, null, null );

	/**
	 * Id 1605; fixed text.
	 */
	public static final ErrorCode HTTP_ARGUMENT_NOT_BOOLEAN
		= new ErrorCode			(1605,	"HTTP_ARGUMENT_NOT_BOOLEAN",
									"The value is not a valid true/false flag",
									false, 0, 0, null, null, null );
	/**
	 * Id 1606; fixed text.
	 */
	public static final ErrorCode HTTP_ARGUMENT_CANT_PARSE_TO_INT_ARRAY
		= new ErrorCode			(1606,	"HTTP_ARGUMENT_CANT_PARSE_TO_INT_ARRAY",
									"Can not parse the integer array",
									false, 0, 0, null, null, null );

	/**
	 * Id 1607; the description is the identifier itself.
	 */
	public static final ErrorCode HTTP_INVALID_VALUE
		= new ErrorCode			(1607,	"HTTP_INVALID_VALUE",
									"HTTP_INVALID_VALUE",
									false, 0, 0, null, null, null );
	/**
	 * Id 1608; after it, 1609 to 1613 are unassigned.
	 */
	public static final ErrorCode BID_AMOUNT_HAS_DECIMAL
	= new ErrorCode			(1608,	"BID_AMOUNT_HAS_DECIMAL",
								"Bid Amount cannot contain decimals. Please entire a whole number.",
								false, 0, 0, null, null, null );
	/**
	 * Id 1614; 1615 is unassigned.
	 */
	public static final ErrorCode INVALID_TRADE_TYPE
	= new ErrorCode			(1614,	"INVALID_TRADE_TYPE",
								"Invalid trade type",
								false, 0, 0, null, null, null );
	/**
	 * Id 1616 ends the 1600 block.
	 */
	public static final ErrorCode TRADE_NOT_OFFERED_TO_USER
	= new ErrorCode			(1616,	"TRADE_NOT_OFFERED_TO_USER",
								"You do not have permission to bid / reject this trade",
								false, 0, 0, null, null, null );
	/**********************************************************************************************
	 * Crypt errors.
	 **********************************************************************************************/

	public static final ErrorCode CRYPT_UNEXPECTED
		= new ErrorCode			(1700,	"CRYPT_UNEXPECTED",
									"Unexpected error from the Cryptographic Provider",
									false, 0, 0, null, null, null );
	/**
	 * Id 1701; follows CRYPT_UNEXPECTED at 1700.
	 */
	public static final ErrorCode CRYPT_INVALID_KEY
		= new ErrorCode			(1701,	"CRYPT_INVALID_KEY",
									"Unable to decode encryption key",
									false, 0, 0, null, null, null );

	/**
	 * Id 1702; fixed text.
	 */
	public static final ErrorCode CRYPT_ENCODING_ERROR
		= new ErrorCode			(1702,	"CRYPT_ENCODING_ERROR",
									"Cryptographic encoding error",
									false, 0, 0, null, null, null );

	/**
	 * Id 1703 ends the crypt block.
	 */
	public static final ErrorCode CRYPT_DECODING_ERROR
		= new ErrorCode			(1703,	"CRYPT_DECODING_ERROR",
									"Cryptographic decoding error",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * Generic list errors.
	 **********************************************************************************************/

	public static final ErrorCode LIST_NOT_FOUND
		= new ErrorCode			(1900,	"LIST_NOT_FOUND",
									"The list could not be found",
									false, 0, 0, null, null, null );

	/**
	 * Id 1901; follows LIST_NOT_FOUND at 1900.
	 */
	public static final ErrorCode LIST_ITEM_NOT_FOUND
		= new ErrorCode			(1901,	"LIST_ITEM_NOT_FOUND",
									"The list item could not be found in the list",
									false, 0, 0, null, null, null );

	/*****************************************************************************
	 * Csv File Upload errors
	 ******************************************************************************/

	public static final ErrorCode CSV_TRADE_CHECK_ERROR
		= new ErrorCode			(2100,	"CSV_TRADE_CHECK_ERROR",
									"Line {0} {1}",
									false, 0, 0, null, null, null );

	/**
	 * Id 2101; fixed text with no field name.
	 */
	public static final ErrorCode CSV_FIELD_ERROR
		= new ErrorCode			(2101,	"CSV_FIELD_ERROR",
									"The field is missing",
									false, 0, 0, null, null, null );

	/**
	 * Id 2102; {0} is the character limit.
	 */
	public static final ErrorCode CSV_STRING_FIELD_TOO_LONG
		= new ErrorCode			(2102,	"CSV_STRING_FIELD_TOO_LONG",
									"Cannot have more than {0} characters",
									false, 0, 0, null, null, null );

	/**
	 * Id 2103; {0} is the rejected text, shown in square brackets.
	 */
	public static final ErrorCode CSV_NOT_AN_INTEGER
		= new ErrorCode			(2103,	"CSV_NOT_AN_INTEGER",
									"[{0}] is not a valid integer",
									false, 0, 0, null, null, null );

	/**
	 * Id 2104; {0} is the rejected text.
	 */
	public static final ErrorCode CSV_NOT_A_DOUBLE
		= new ErrorCode			(2104,	"CSV_NOT_A_DOUBLE",
									"[{0}] is not a valid decimal number",
									false, 0, 0, null, null, null );

	/**
	 * Id 2105; {0} is the rejected text.
	 */
	public static final ErrorCode CSV_NOT_A_SHORT_DATE_TIME
		= new ErrorCode			(2105,	"CSV_NOT_A_SHORT_DATE_TIME",
									"[{0}] is not a valid short format date/time",
									false, 0, 0, null, null, null );

	/**
	 * Id 2106; {0} is the rejected choice and {1} the list name.
	 */
	public static final ErrorCode CSV_INVALID_LIST_ITEM_NAME
		= new ErrorCode			(2106,	"CSV_INVALID_LIST_ITEM_NAME",
									"[{0}] is not a valid choice in the {1} list",
									false, 0, 0, null, null, null );

	/**
	 * Id 2107; fixed text.
	 */
	public static final ErrorCode CSV_EMPTY_STRING_ERROR
		= new ErrorCode			(2107,	"CSV_EMPTY_STRING_ERROR",
									"Must have a value",
									false, 0, 0, null, null, null );

	/**
	 * Id 2108; unlike 2106, it takes no list name.
	 */
	public static final ErrorCode CSV_INVALID_LIST_ITEM_ID
		= new ErrorCode			(2108,	"CSV_INVALID_LIST_ITEM_ID",
									"[{0}] is not a valid choice",
									false, 0, 0, null, null, null );

	/**
	 * Id 2109; {0} is the record limit.
	 */
	public static final ErrorCode CSV_MAX_TRADESLOADED_ERROR
		= new ErrorCode			(2109,	"CSV_MAX_TRADESLOADED_ERROR",
									"The maximum number of trade records in CSV file can not be more than [{0}]",
									false, 0, 0, null, null, null );

	/**
	 * Id 2110; fixed text.
	 */
	public static final ErrorCode CSV_FILE_EMPTY
		= new ErrorCode			(2110,	"CSV_FILE_EMPTY",
									"No item(s) contain in the provided CSV file",
									false, 0, 0, null, null, null );

	/**
	 * Id 2111; after it, 2112 and 2113 are unassigned.
	 */
	public static final ErrorCode CSV_FILE_NOT_PROVIDED
		= new ErrorCode			(2111,	"CSV_FILE_NOT_PROVIDED",
									"CSV file is not provided",
									false, 0, 0, null, null, null );

	/**
	 * Id 2114, numbered with the CSV codes though its name has no CSV prefix; {0} is the field and
	 * {1} the limit.
	 */
	public static final ErrorCode STRING_FIELD_TOO_LONG
	= new ErrorCode			(2114,	"STRING_FIELD_TOO_LONG",
								"Field {0} should be {1} characters or less",
								false, 0, 0, null, null, null );

	/**
	 * Id 2115; the opposite of 2116, too many fields rather than too few.
	 */
	public static final ErrorCode CSV_EXPECTED_END_OF_LINE
	= new ErrorCode			(2115,	"CSV_EXPECTED_END_OF_LINE",
								"The item has too many fields",
								false, 0, 0, null, null, null );
	/**
	 * Id 2116; fixed text.
	 */
	public static final ErrorCode CSV_PREMATURE_END_OF_LINE
	= new ErrorCode			(2116,	"CSV_PREMATURE_END_OF_LINE",
								"The item does not have enough fields",
								false, 0, 0, null, null, null );

	/**
	 * Id 2200; paired with 2201 as the text search codes.
	 */
	public static final ErrorCode NEGATIVE_TEXT_SEARCH
		= new ErrorCode			(2200,	"NEGATIVE_TEXT_SEARCH",
									"You can not search with only a negative condition",
									false, 0, 0, null, null, null );

	/**
	 * Id 2201; fixed text.
	 */
	public static final ErrorCode EMPTY_TEXT_SEARCH
		= new ErrorCode			(2201,	"EMPTY_TEXT_SEARCH",
									"You must specify some text to search for",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * Upload errors
	 **********************************************************************************************/

	public static final ErrorCode UPLOAD_FILESIZE_LIMIT_EXCEEDED
		= new ErrorCode			(2300,	"UPLOAD_FILESIZE_LIMIT_EXCEEDED",
									"Upload File Size Limit Exceeded (max {0}k)",
									false, 0, 0, null, null, null );
	/**
	 * Id 2301; {0} is the character limit.
	 */
	public static final ErrorCode UPLOAD_FILENAME_LIMIT_EXCEEDED
	= new ErrorCode			(2301,	"UPLOAD_FILENAME_LIMIT_EXCEEDED",
								"Upload File Name Limit Exceeded (max {0} characters)",
								false, 0, 0, null, null, null );
	/**
	 * Id 2302; fixed text.
	 */
	public static final ErrorCode UPLOAD_FILENAME_INVALID
	= new ErrorCode			(2302,	"UPLOAD_FILENAME_INVALID",
								"Invalid Upload FileName",
								false, 0, 0, null, null, null );
	/**
	 * Id 2303; {0} is the file name and {1} the list of allowed extensions.
	 */
	public static final ErrorCode UPLOAD_FILENAME_INVALID_EXTENSION
	= new ErrorCode			(2303,	"UPLOAD_FILENAME_INVALID_EXTENSION",
								"Invalid Upload File Extension. Your file, {0}, does not have one of the valid extensions ({1})",
								false, 0, 0, null, null, null );
	/**
	 * Id 2304; fixed text covering both an empty file and an upload failure.
	 */
	public static final ErrorCode UPLOAD_FILE_EMPTY_OR_ERROR
	= new ErrorCode			(2304,	"UPLOAD_FILE_EMPTY_OR_ERROR",
								"Invalid Upload File. Your file is either empty or there was an upload error",
								false, 0, 0, null, null, null );

	/**
	 * Id 2305. The required prefix is fixed text, not a placeholder.
	 */
	public static final ErrorCode IMAGEURL_PROTOCOL_INVALID
		= new ErrorCode			(2305,	"IMAGEURL_PROTOCOL_INVALID",
									"Invalid image URL.  Your image URL must begin with http://",
									false, 0, 0, null, null, null );

	/**
	 * Id 2306; fixed text.
	 */
	public static final ErrorCode IMAGEURL_HOST_INVALID
		= new ErrorCode			(2306,	"IMAGEURL_HOST_INVALID",
									"Invalid image URL.  You have not specified a host server",
									false, 0, 0, null, null, null );

	/**
	 * Id 2307 ends the upload block.
	 */
	public static final ErrorCode IMAGEURL_FILE_INVALID
		= new ErrorCode			(2307,	"IMAGEURL_FILE_INVALID",
									"Invalid image URL.  There is no file specified",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * User Review Errors
	 **********************************************************************************************/

	public static final ErrorCode USERREVIEW_NO_REPLY
		= new ErrorCode			(2400,	"USERREVIEW_NO_REPLY",
									"You cannot reply to a comment that has not been made",
									false, 0, 0, null, null, null );

	/**
	 * Id 2401; follows USERREVIEW_NO_REPLY at 2400.
	 */
	public static final ErrorCode USERREVIEW_NO_REPLY_PERMISSION
		= new ErrorCode			(2401,	"USERREVIEW_NO_REPLY_PERMISSION",
									"You dont have permission to reply to this review",
									false, 0, 0, null, null, null );

	/**
	 * Id 2402; fixed text.
	 */
	public static final ErrorCode USERREVIEW_CANNOT_REVIEW_SELF
		= new ErrorCode			(2402,	"USERREVIEW_CANNOT_REVIEW_SELF",
									"You cannot review yourself",
									false, 0, 0, null, null, null );

	/**
	 * Id 2403; fixed text.
	 */
	public static final ErrorCode USERREVIEW_NO_TRANSACTION
		= new ErrorCode			(2403,	"USERREVIEW_NO_TRANSACTION",
									"You need to complete a transaction with this user before you can review them",
									false, 0, 0, null, null, null );

	/**
	 * Id 2404; fixed text.
	 */
	public static final ErrorCode USERREVIEW_ALREADY_REVIEWED
		= new ErrorCode			(2404,	"USERREVIEW_ALREADY_REVIEWED",
									"You have already rated this user for this item",
									false, 0, 0, null, null, null );

	/**
	 * Id 2405; paired with 2406, the same rule for replies.
	 */
	public static final ErrorCode USERREVIEW_TIME_AFTER_NOW
		= new ErrorCode			(2405,	"USERREVIEW_TIME_AFTER_NOW",
									"A comment cannot be made in the future",
									false, 0, 0, null, null, null );

	/**
	 * Id 2406; fixed text.
	 */
	public static final ErrorCode USERREVIEW_REPLY_TIME_AFTER_NOW
		= new ErrorCode			(2406,	"USERREVIEW_REPLY_TIME_AFTER_NOW",
									"A reply cannot be made in the future",
									false, 0, 0, null, null, null );

	/**
	 * Id 2407; fixed text.
	 */
	public static final ErrorCode USERREVIEW_TIME_AFTER_REPLY_TIME
		= new ErrorCode			(2407,	"USERREVIEW_TIME_AFTER_REPLY_TIME",
									"A reply cannot be made before the comment",
									false, 0, 0, null, null, null );

	/**
	 * Id 2408; {0} is the character limit.
	 */
	public static final ErrorCode USERREVIEW_COMMENT_TOO_LONG
		= new ErrorCode			(2408,	"USERREVIEW_COMMENT_TOO_LONG",
									"The comment cannot be more than {0} characters",
									false, 0, 0, null, null, null );

	/**
	 * Id 2409; {0} is the character limit.
	 */
	public static final ErrorCode USERREVIEW_REPLY_TOO_LONG
		= new ErrorCode			(2409,	"USERREVIEW_REPLY_TOO_LONG",
									"The reply cannot be more than {0} characters",
									false, 0, 0, null, null, null );

	/**
	 * Id 2410; fixed text.
	 */
	public static final ErrorCode USERREVIEW_INVALID_REVIEW_CODE
		= new ErrorCode			(2410,	"USERREVIEW_INVALID_REVIEW_CODE",
									"The rating does not exist",
									false, 0, 0, null, null, null );

	/**
	 * Id 2411; fixed text.
	 */
	public static final ErrorCode USERREVIEW_INVALID_REVIEW_STATUS
		= new ErrorCode			(2411,	"USERREVIEW_INVALID_REVIEW_STATUS",
									"The status does not exist",
									false, 0, 0, null, null, null );

	/**
	 * Id 2412; fixed text.
	 */
	public static final ErrorCode USERREVIEW_RATING_NOT_SPECIFIED
		= new ErrorCode			(2412,	"USERREVIEW_RATING_NOT_SPECIFIED",
									"No rating has been specified.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2413; fixed text.
	 */
	public static final ErrorCode USERREVIEW_TEXT_BLANK
		= new ErrorCode			(2413,	"USERREVIEW_TEXT_BLANK",
									"Error : comment cannot be left blank",
									false, 0, 0, null, null, null );

	/**
	 * Id 2414; fixed text.
	 */
	public static final ErrorCode USERREVIEW_REQUEST_RATING_DENIED
		= new ErrorCode			(2414,	"USERREVIEW_REQUEST_RATING_DENIED",
									"You can not request feedback.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2415. The 60 days is fixed text rather than a placeholder, so the message reads 60
	 * whatever limit the calling code applies.
	 */
	public static final ErrorCode USERREVIEW_FEEDBACK_TIME_EXPIRES
		= new ErrorCode			(2415,	"USERREVIEW_FEEDBACK_TIME_EXPIRES",
									"You can not give feedback after 60 days from close of trade.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2416 ends the review block begun at 2400.
	 */
	public static final ErrorCode USERREVIEW_POSITIVERATINGDENIED_DUETOWARNING
		= new ErrorCode			(2416,	"USERREVIEW_POSITIVERATINGDENIED_DUETOWARNING",
									"Since SNC warning has been filed, you can not give positive rating.",
									false, 0, 0, null, null, null );
	/**********************************************************************************************
	 * Fee errors
	 **********************************************************************************************/

	public static final ErrorCode FEE_TRANSACTION_TYPE_NOT_FOR_ADMIN
		= new ErrorCode			(2500,	"FEE_TRANSACTION_TYPE_NOT_FOR_ADMIN",
									"A {0} Fee Transaction can not manually added or deleted",
									false, 0, 0, null, null, null );

	/**
	 * Id 2501; zero is the value the text rules out.
	 */
	public static final ErrorCode FEE_AMOUNT_ZERO
		= new ErrorCode			(2501,	"FEE_AMOUNT_ZERO",
									"The Fee Transaction Amount can not be zero",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * Category errors
	 **********************************************************************************************/

	public static final ErrorCode CATEGORY_NOT_FOUND
		= new ErrorCode			(2600,	"CATEGORY_NOT_FOUND",
									"A Category with ID {0} could not be found",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * SNC errors
	 **********************************************************************************************/

	public static final ErrorCode SNC_ALERT_ALREADY_FILED
		= new ErrorCode			(2701,	"SNC_ALERT_ALREADY_FILED",
									"The Payment Detail is already filed.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2702; its text concerns the SNC Warning while its name says TFCREDIT, so the id is the
	 * reliable key.
	 */
	public static final ErrorCode SNC_TFCREDIT_ALREADY_FILED
		= new ErrorCode			(2702,	"SNC_TFCREDIT_ALREADY_FILED",
									"The SNC Warning is already filed.",
									false, 0, 0, null, null, null
									 );

	/**
	 * Id 2703; fixed text.
	 */
	public static final ErrorCode SNC_WARNINGRETRACTION_ALREADY_FILED
		= new ErrorCode			(2703,	"SNC_WARNINGRETRACTION_ALREADY_FILED",
									"The SNC Warning Removal is already filed.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2704; fixed text.
	 */
	public static final ErrorCode SNC_APPEAL_ALREADY_FILED
		= new ErrorCode			(2704,	"SNC_APPEAL_ALREADY_FILED",
									"Appeal is already filed.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2705; starts the time-expired run 2705 to 2708.
	 */
	public static final ErrorCode SNC_ALERT_TIME_EXPIRED
		= new ErrorCode			(2705,	"SNC_ALERT_TIME_EXPIRED",
									"You can not file Payment Details. Time expired ...",
									false, 0, 0, null, null, null );

	/**
	 * Id 2706; fixed text.
	 */
	public static final ErrorCode SNC_TFCREDIT_TIME_EXPIRED
		= new ErrorCode			(2706,	"SNC_TFCREDIT_TIME_EXPIRED",
									"You can not file SNC Warning. Time expired ...",
									false, 0, 0, null, null, null );

	/**
	 * Id 2707; fixed text.
	 */
	public static final ErrorCode SNC_WARNINGRETRACTION_TIME_EXPIRED
		= new ErrorCode			(2707,	"SNC_WARNINGRETRACTION_TIME_EXPIRED",
									"You can not file Warning Removal. Time expired ...",
									false, 0, 0, null, null, null );

	/**
	 * Id 2708; fixed text.
	 */
	public static final ErrorCode SNC_APPEAL_TIME_EXPIRED
		= new ErrorCode			(2708,	"SNC_APPEAL_TIME_EXPIRED",
									"You can not file Appeal. Time expired ...",
									false, 0, 0, null, null, null );

	/**
	 * Id 2709; fixed text.
	 */
	public static final ErrorCode SNC_NO_ACTION_SELECTED
		= new ErrorCode			(2709,	"SNC_NO_ACTION_SELECTED",
									"Please select proper SNC action.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2710; fixed text.
	 */
	public static final ErrorCode SNC_ERROR
		= new ErrorCode			(2710,	"SNC_ERROR",
									"SNC Error.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2711; fixed text.
	 */
	public static final ErrorCode SNC_PAYMENTDETAIL_TEXTEMPTY
		= new ErrorCode			(2711,	"SNC_PAYMENTDETAIL_TEXTEMPTY",
									"Please provide Payment & details to your buyer",
									false, 0, 0, null, null, null );

	/**
	 * Id 2712 ends the SNC block; 2700 is unassigned.
	 */
	public static final ErrorCode SNC_WARNING_REASON_NOT_SELECTED
			= new ErrorCode			(2712,	"SNC_WARNING_REASON_NOT_SELECTED",
										"Please select the reason",
										false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * Payment
	 **********************************************************************************************/

	public static final ErrorCode PAYMENT_QUANTITY_LESS_THAN_ZERO
		= new ErrorCode			(2801,	"PAYMENT_QUANTITY_LESS_THAN_ZERO",
									"The quantity field can not be less the zero.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2802; follows 2801.
	 */
	public static final ErrorCode PAYMENT_AMOUNT_LESS_THAN_ZERO
		= new ErrorCode			(2802,	"PAYMENT_AMOUNT_LESS_THAN_ZERO",
									"The amount can not be negative.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2803; fixed text.
	 */
	public static final ErrorCode PAYMENT_SAME_USERIDS
		= new ErrorCode			(2803,	"PAYMENT_SAME_USERIDS",
									"You can not pay yourself.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2804; {0} is the character limit.
	 */
	public static final ErrorCode PAYMENT_FREE_TEXT_TOO_LONG
		= new ErrorCode			(2804,	"PAYMENT_FREE_TEXT_TOO_LONG",
									"The Free Text can not be longer than {0} characters.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2805. The -1 in the text is fixed wording, not a placeholder.
	 */
	public static final ErrorCode PAYMENT_INVALID_TRADEID
		= new ErrorCode			(2805,	"PAYMENT_INVALID_TRADEID",
									"The TradeId can not be -1.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2806; {0} is the trade id.
	 */
	public static final ErrorCode PAYMENT_TRADEID_PAID
		= new ErrorCode			(2806,	"PAYMENT_TRADEID_PAID",
									"Payment has already been made/created for TradeId {0}. Look up the payment for this TradeId from your mytradehub area.",
									false, 0, 0, null, null, null );

	/**
	 * Id 2807 ends the payment block.
	 */
	public static final ErrorCode PAYMENT_CANT_DELETE
		= new ErrorCode			(2807,	"PAYMENT_CANT_DELETE",
									"This payment can not be marked as deleted.",
									false, 0, 0, null, null, null );

	/**********************************************************************************************
	 * Payment Transactions errors
	 **********************************************************************************************/

	public static final ErrorCode UNKNOWN_ERROR
	 = new ErrorCode			(2901,	"UNKNOWN_ERROR",
				"An unknown error occurred",
				false, 0, 0, null, null, null );

	/**
	 * Id 2902; paired with 2909, which tells the user not to contact the bank.
	 */
	public static final ErrorCode BANK_DECLINED_TRANSACTION_CONTACT_BANK
	 = new ErrorCode			(2902,	"BANK_DECLINED_TRANSACTION_CONTACT_BANK",
				"Bank declined transaction (Contact Bank)",
				false, 0, 0, null, null, null );

	/**
	 * Id 2903; fixed text.
	 */
	public static final ErrorCode NO_REPLY_FROM_BANK
	 = new ErrorCode			(2903,	"NO_REPLY_FROM_BANK",
				"No reply from Bank",
				false, 0, 0, null, null, null );

	/**
	 * Id 2904; fixed text.
	 */
	public static final ErrorCode EXPIRED_CARD
	 = new ErrorCode			(2904,	"EXPIRED_CARD",
				"Expired Card",
				false, 0, 0, null, null, null );

	/**
	 * Id 2905; fixed text.
	 */
	public static final ErrorCode INSUFFICIENT_FUNDS
	 = new ErrorCode			(2905,	"INSUFFICIENT_FUNDS",
				"Insufficient funds",
				false, 0, 0, null, null, null );

	/**
	 * Id 2906; fixed text.
	 */
	public static final ErrorCode ERROR_COMMUNICATING_WITH_BANK
	 = new ErrorCode			(2906,	"ERROR_COMMUNICATING_WITH_BANK",
				"Error communicating with Bank",
				false, 0, 0, null, null, null );

	/**
	 * Id 2907; fixed text.
	 */
	public static final ErrorCode PAYMENT_SERVER_SYSTEM_ERROR
	 = new ErrorCode			(2907,	"PAYMENT_SERVER_SYSTEM_ERROR",
				"Payment Server system error",
				false, 0, 0, null, null, null );

	/**
	 * Id 2908; fixed text.
	 */
	public static final ErrorCode TRANSACTION_TYPE_NOT_SUPPORTED
	 = new ErrorCode			(2908,	"TRANSACTION_TYPE_NOT_SUPPORTED",
				"Transaction type is not supported",
				false, 0, 0, null, null, null );

	/**
	 * Id 2909; the counterpart of 2902.
	 */
	public static final ErrorCode BANK_DECLINED_TRANSACTION_DO_NOT_CONTACT_BANK
	 = new ErrorCode			(2909,	"BANK_DECLINED_TRANSACTION_DO_NOT_CONTACT_BANK",
				"Bank declined transaction (Do not contact Bank)",
				false, 0, 0, null, null, null );

	/**
	 * Id 2910; fixed text.
	 */
	public static final ErrorCode UNDOCUMENTED_RETURN_CODE
	 = new ErrorCode			(2910,	"UNDOCUMENTED_RETURN_CODE",
				"Presently undocumented return code",
				false, 0, 0, null, null, null );

	/**
	 * Id 2911 ends the 2900 block; 2912 to 2999 are unassigned.
	 */
	public static final ErrorCode CREDIT_CARD_PAYMENT_EXCEPTION
	 = new ErrorCode			(2911,	"CREDIT_CARD_PAYMENT_EXCEPTION",
				"Credit Card Payment Exception",
				false, 0, 0, null, null, null );

	/**
	 * Id 3000 opens the card request codes, paired as declined and system error for each request
	 * kind through 3007.
	 */
	public static final ErrorCode PAYMENT_CC_DEBIT_DECLINED
	 = new ErrorCode			(3000,	"PAYMENT_CC_DEBIT_DECLINED",
				"Credit Card Debit Request Declined by the Bank",
				false, 0, 0, null, null, null );

	/**
	 * Id 3001; the system-error half of the debit pair.
	 */
	public static final ErrorCode PAYMENT_CC_DEBIT_SYSTEM_ERROR
	 = new ErrorCode			(3001,	"PAYMENT_CC_DEBIT_SYSTEM_ERROR",
				"Credit Card Debit Request System Error",
				false, 0, 0, null, null, null );

	/**
	 * Id 3002; the declined half of the authorisation pair.
	 */
	public static final ErrorCode PAYMENT_CC_AUTH_DECLINED
	 = new ErrorCode			(3002,	"PAYMENT_CC_AUTH_DECLINED",
				"Credit Card Authorisation Request Declined by the Bank",
				false, 0, 0, null, null, null );

	/**
	 * Id 3003; fixed text.
	 */
	public static final ErrorCode PAYMENT_CC_AUTH_SYSTEM_ERROR
	 = new ErrorCode			(3003,	"PAYMENT_CC_AUTH_SYSTEM_ERROR",
				"Credit Card Authorisation Request System Error",
				false, 0, 0, null, null, null );

	/**
	 * Id 3004; fixed text.
	 */
	public static final ErrorCode PAYMENT_CC_AUTH_ACCEPT_DECLINED
	 = new ErrorCode			(3004,	"PAYMENT_CC_AUTH_ACCEPT_DECLINED",
				"Credit Card Authorisation Acceptance Request Declined by the Bank",
				false, 0, 0, null, null, null );

	/**
	 * Id 3005; fixed text.
	 */
	public static final ErrorCode PAYMENT_CC_AUTH_ACCEPT_SYSTEM_ERROR
	 = new ErrorCode			(3005,	"PAYMENT_CC_AUTH_ACCEPT_SYSTEM_ERROR",
				"Credit Card Authorisation Acceptance Request System Error",
				false, 0, 0, null, null, null );

	/**
	 * Id 3006; fixed text.
	 */
	public static final ErrorCode PAYMENT_CC_AUTH_REVERSAL_DECLINED
	 = new ErrorCode			(3006,	"PAYMENT_CC_AUTH_REVERSAL_DECLINED",
				"Credit Card Authorisation Reversal Request Declined by the Bank",
				false, 0, 0, null, null, null );

	/**
	 * Id 3007 ends the card request codes; the next id is 10000.
	 */
	public static final ErrorCode PAYMENT_CC_AUTH_REVERSAL_SYSTEM_ERROR
	 = new ErrorCode			(3007,	"PAYMENT_CC_AUTH_REVERSAL_SYSTEM_ERROR",
				"Credit Card Authorisation Reversal Request System Error",
				false, 0, 0, null, null, null );
/**********************************************************************************************
 * Email Errors
 **********************************************************************************************/

public static final ErrorCode EMAIL_SUBSCRIBER_BLACKLISTED
= new ErrorCode			(10000,	"EMAIL_SUBSCRIBER_BLACKLISTED",
							"Subscribing with this email address is denied",
							false, 0, 0, null, null, null );

/**
 * Id 10001, a code whose message reports a success rather than a failure.
 */
public static final ErrorCode EMAIL_SUBSCRIBER_REENABLED
= new ErrorCode			(10001,	"EMAIL_SUBSCRIBER_REENABLED",
							"This email subscription has been re-enabled",
							false, 0, 0, null, null, null );

/**
 * Id 10002; fixed text.
 */
public static final ErrorCode EMAIL_SUBSCRIBER_ALREADY_ENABLED
= new ErrorCode			(10002,	"EMAIL_SUBSCRIBER_ALREADY_ENABLED",
							"This email subscriber already exists",
							false, 0, 0, null, null, null );

/**********************************************************************************************
 * Credit Card Errors
 **********************************************************************************************/

public static final ErrorCode USER_MISSING_REGISTRATION
= new ErrorCode			(10100,	"USER_MISSING_REGISTRATION",
							"No registration information for this user",
							false, 0, 0, null, null, null );

/**
 * Id 10200, the first of the 10200 to 10203 card and identity codes.
 */
public static final ErrorCode INVALID_CREDIT_CARD_NUMBER
= new ErrorCode			(10200,	"INVALID_CREDIT_CARD_NUMBER",
							"Not a valid credit card number",
							false, 0, 0, null, null, null );

/**
 * Id 10201; fixed text.
 */
public static final ErrorCode INVALID_CREDIT_CARD_EXPIRY
= new ErrorCode			(10201,	"INVALID_CREDIT_CARD_EXPIRY",
							"Expiry date incorrect",
							false, 0, 0, null, null, null );

/**
 * Id 10202; fixed text.
 */
public static final ErrorCode INVALID_IDENTITY_NUMBER
= new ErrorCode			(10202,	"INVALID_IDENTITY_NUMBER",
							"Your identity number is invalid",
							false, 0, 0, null, null, null );

/**
 * Id 10203; fixed text.
 */
public static final ErrorCode IDENTITY_NUMBER_REQUIRED
= new ErrorCode			(10203,	"IDENTITY_NUMBER_REQUIRED",
							"You have previously created auctions, or have open auctions. You can not have an empty Identity Number.",
							false, 0, 0, null, null, null );

/**********************************************************************************************
 * User Review Errors
 **********************************************************************************************/

public static final ErrorCode USER_REVIEW_NOT_A_BIDDER
= new ErrorCode			(10300,	"USER_REVIEW_NOT_A_BIDDER",
							"You must be a winning buyer on the sellers closed item to rate the seller",
							false, 0, 0, null, null, null );

/**
 * Id 10301; paired with 10300 as the two rating-permission codes.
 */
public static final ErrorCode USER_REVIEW_NOT_A_TRADER
= new ErrorCode			(10301,	"USER_REVIEW_NOT_A_TRADER",
							"You must have had a bidder win an item from you before you can rate them",
							false, 0, 0, null, null, null );

/**********************************************************************************************
 * Detailed Payment Errors
 **********************************************************************************************/

public static final ErrorCode PAYMENT_COMMENT_TOO_LONG
= new ErrorCode			(10401,	"PAYMENT_COMMENT_TOO_LONG",
							"The Payment Comment cannot be more than 300 characters",
							false, 0, 0, null, null, null );

/**
 * Id 10402; like 10401, its limit of 300 is fixed text rather than a placeholder.
 */
public static final ErrorCode SHIPPING_COMMENT_TOO_LONG
= new ErrorCode			(10402,	"SHIPPING_COMMENT_TOO_LONG",
							"The Shipping Comment cannot be more than 300 characters",
							false, 0, 0, null, null, null );

/**********************************************************************************************
 * Fraud Errors
 **********************************************************************************************/

public static final ErrorCode BID_FRAUD
= new ErrorCode          (10500, "BID_FRAUD",
                        "Your ability to bid or buy is being reviewed. <a href=\"/help/4223/Why_is_my_account_blocked\">See more information.</a>",
                        false, 0, 0, null, null, null );

/**********************************************************************************************
 * Paging Errors
 **********************************************************************************************/

public static final ErrorCode EXCEEDS_MAXIMUM_PAGE_NUMBER
= new ErrorCode          (10600, "EXCEEDS_MAXIMUM_PAGE_NUMBER",
							"The page number is too large",
							false, 0, 0, null, null, null );


/**********************************************************************************************
 * Restricted qty Errors
 **********************************************************************************************/

public static final ErrorCode EXCEEDED_RESTRICTED_QTY
= new ErrorCode         (11000,  "EXCEEDED_RESTRICTED_QTY",
                        "{0}",
                        false, 0, 0, null, null, null );

/**
 * Id 11001; like 11000 and 11002 its whole message is {0}, supplied by the caller.
 */
public static final ErrorCode EXCEEDED_RESTRICTED_PROMOSALE_QTY_TOP
= new ErrorCode         (11001,  "EXCEEDED_RESTRICTED_PROMOSALE_QTY_TOP",
                        "{0}",
                        false, 0, 0, null, null, null );

/**
 * Id 11002; {0}-only message.
 */
public static final ErrorCode EXCEEDED_RESTRICTED_TRADE_QTY_TOP
= new ErrorCode         (11002,  "EXCEEDED_RESTRICTED_TRADE_QTY_TOP",
                        "{0}",
                        false, 0, 0, null, null, null );

/**
 * Id 12000, the highest id; it is the single constant that passes a non-null second text, the
 * other fields matching the rest.
 */
public static final ErrorCode NO_INTERNET_CONNECTION
= new ErrorCode          (12000, "NO_INTERNET_CONNECTION",
							"No internet connection. Please try again",
							false, 0, 0, null, "", null );

/**********************************************************************************************
 * Internal/Other datastructures
 **********************************************************************************************/
    private static Map <String, ErrorCode> mShortNameToValuesMap;

	// Short name lookup; insertion order is the order returned by getValues()
	static
	{
		// Built before the first put and never reassigned afterwards. Every constant used below
		// must be declared above this static block: a constant declared below it would still be
		// null when its put runs, and getShortName would throw during class initialization.
		mShortNameToValuesMap = new LinkedHashMap<String, ErrorCode>();

		// common error codes
		mShortNameToValuesMap.put( UNSPECIFIED.getShortName(), UNSPECIFIED );
		// Put order fixes getValues order, so UNSPECIFIED and OK come first there. If two
		// constants ever shared a short name, the later put would replace the earlier value while
		// keeping the first entry's position.
		mShortNameToValuesMap.put( OK.getShortName(), OK );
		// A constant missing from this block is still found by id through the switch, but neither
		// getValues nor the short-name lookup will return it.
		mShortNameToValuesMap.put( GENERIC_ERROR.getShortName(), GENERIC_ERROR );
		mShortNameToValuesMap.put( VALIDATION_ERROR.getShortName(), VALIDATION_ERROR );
		mShortNameToValuesMap.put( WARNING_ERROR.getShortName(), WARNING_ERROR );
		mShortNameToValuesMap.put( TEMPLATE_ERROR.getShortName(), TEMPLATE_ERROR );
		mShortNameToValuesMap.put( UPDATE_TIMESTAMP_MISMATCH.getShortName(), UPDATE_TIMESTAMP_MISMATCH );
		mShortNameToValuesMap.put( TEMPLATE_REFERENCE_NOT_FOUND.getShortName(), TEMPLATE_REFERENCE_NOT_FOUND );
		mShortNameToValuesMap.put( LANGUAGE_STRING_REFERENCE_NOT_FOUND.getShortName(), LANGUAGE_STRING_REFERENCE_NOT_FOUND );
		// Closes the common group at id 15; ids 29 to 41 follow under the user heading.
		mShortNameToValuesMap.put( OPERATION_NOT_SUPPORTED.getShortName(), OPERATION_NOT_SUPPORTED );

		// user error codes
		mShortNameToValuesMap.put( EMAIL_ADDRESS_NOT_SPECIFIED.getShortName(), EMAIL_ADDRESS_NOT_SPECIFIED );
		// Ids 29 to 41 are put beside the 800s here, so getValues lists them ahead of
		// USER_NOT_FOUND without sorting by id.
		mShortNameToValuesMap.put( EMAIL_ADDRESS_NOT_VALID.getShortName(), EMAIL_ADDRESS_NOT_VALID );
		mShortNameToValuesMap.put( SERVICE_INSTANTIATION_ERROR.getShortName(), SERVICE_INSTANTIATION_ERROR );
		mShortNameToValuesMap.put( NO_SUCH_SERVICE.getShortName(), NO_SUCH_SERVICE );
		mShortNameToValuesMap.put( EMAIL_SEND_ERROR.getShortName(), EMAIL_SEND_ERROR );
		mShortNameToValuesMap.put( UNEXPECTED_ERROR.getShortName(), UNEXPECTED_ERROR );
		// From here the 800 and 900 ids follow in ascending order.
		mShortNameToValuesMap.put( USER_NOT_FOUND.getShortName(), USER_NOT_FOUND );
		mShortNameToValuesMap.put( USER_ALIAS_NOT_UNIQUE.getShortName(), USER_ALIAS_NOT_UNIQUE );
		mShortNameToValuesMap.put( USER_EMAIL_NOT_UNIQUE.getShortName(), USER_EMAIL_NOT_UNIQUE );
		mShortNameToValuesMap.put( ALIAS_HAS_EMAIL_ADDRESS.getShortName(), ALIAS_HAS_EMAIL_ADDRESS );
		mShortNameToValuesMap.put( TELEPHONE_NUMBER_IS_INVALID.getShortName(), TELEPHONE_NUMBER_IS_INVALID );
		mShortNameToValuesMap.put( ZIPCODE_IS_INVALID.getShortName(), ZIPCODE_IS_INVALID );
		mShortNameToValuesMap.put( COUNTRY_NOT_ENTERED.getShortName(), COUNTRY_NOT_ENTERED );
		mShortNameToValuesMap.put( CITY_NOT_ENTERED.getShortName(), CITY_NOT_ENTERED );
		mShortNameToValuesMap.put( USERGROUP_NOT_FOUND.getShortName(), USERGROUP_NOT_FOUND );

		// login error codes
		mShortNameToValuesMap.put( NOT_LOGGED_IN.getShortName(), NOT_LOGGED_IN );
		// The login puts follow id order 1000 to 1013.
		mShortNameToValuesMap.put( LOGIN_INVALID.getShortName(), LOGIN_INVALID );
		mShortNameToValuesMap.put( LOGIN_EXPIRED.getShortName(), LOGIN_EXPIRED );
		mShortNameToValuesMap.put( LOGIN_NO_SUCH_USER_OR_PASSWORD.getShortName(), LOGIN_NO_SUCH_USER_OR_PASSWORD );
		mShortNameToValuesMap.put( LOGIN_INCORRECT_PASSWORD.getShortName(), LOGIN_INCORRECT_PASSWORD );
		mShortNameToValuesMap.put( LOGIN_ADDRESS_MISMATCH.getShortName(), LOGIN_ADDRESS_MISMATCH );
		mShortNameToValuesMap.put( LOGIN_USER_BLACKLISTED.getShortName(), LOGIN_USER_BLACKLISTED );
		mShortNameToValuesMap.put( LOGIN_USER_DISABLED.getShortName(), LOGIN_USER_DISABLED );
		mShortNameToValuesMap.put( LOGIN_PASSWORD_MISMATCH.getShortName(), LOGIN_PASSWORD_MISMATCH );
		mShortNameToValuesMap.put( LOGIN_USER_UNCONFIRMED.getShortName(), LOGIN_USER_UNCONFIRMED );
		mShortNameToValuesMap.put( LOGIN_USER_OTP_UNCONFIRMED.getShortName(), LOGIN_USER_OTP_UNCONFIRMED );
		mShortNameToValuesMap.put( LOGIN_CAPTCHA_INVALID.getShortName(), LOGIN_CAPTCHA_INVALID );
		// Last login put; the trade group follows.
		mShortNameToValuesMap.put( LOGIN_FAILED_USER_TIME_BLOCK.getShortName(), LOGIN_FAILED_USER_TIME_BLOCK );

		// trade error codes
		mShortNameToValuesMap.put( TRADE_BID_LOST_AND_NOT_SAVED.getShortName(), TRADE_BID_LOST_AND_NOT_SAVED );
		// The 1090s bid codes go in ahead of TRADE_NOT_OPEN, matching their lower ids.
		mShortNameToValuesMap.put( TRADE_BID_NOT_STARTING_AMOUNT.getShortName(), TRADE_BID_NOT_STARTING_AMOUNT);
		mShortNameToValuesMap.put( TRADE_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT.getShortName(), TRADE_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT);
		mShortNameToValuesMap.put( TRADE_AUTO_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT.getShortName(), TRADE_AUTO_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT);
		mShortNameToValuesMap.put( TRADE_BID_EXCEEDS_BID_STEP_AMOUNT.getShortName(), TRADE_BID_EXCEEDS_BID_STEP_AMOUNT);
		mShortNameToValuesMap.put( TRADE_RANKAUCTION_SHOULD_SAVELOSSINGBID.getShortName(), TRADE_RANKAUCTION_SHOULD_SAVELOSSINGBID);

		// Trade puts from here follow declaration order, which matches id order.
		mShortNameToValuesMap.put( TRADE_NOT_OPEN.getShortName(), TRADE_NOT_OPEN );
		mShortNameToValuesMap.put( TRADE_IN_NO_CATEGORIES.getShortName(), TRADE_IN_NO_CATEGORIES );
		mShortNameToValuesMap.put( TRADE_OPENS_AFTER_CLOSE.getShortName(), TRADE_OPENS_AFTER_CLOSE );
		mShortNameToValuesMap.put( TRADE_CLOSES_BEFORE_NOW.getShortName(), TRADE_CLOSES_BEFORE_NOW );
		mShortNameToValuesMap.put( TRADE_QUANTITY_BELOW_ONE.getShortName(), TRADE_QUANTITY_BELOW_ONE );
		mShortNameToValuesMap.put( TRADE_MINIMUM_BID_QUANTITY_BELOW_ONE.getShortName(), TRADE_MINIMUM_BID_QUANTITY_BELOW_ONE );
		mShortNameToValuesMap.put( TRADE_QUANTITY_NOT_MULTIPLE_OF_MINIMUM_BID_QUANTITY.getShortName(), TRADE_QUANTITY_NOT_MULTIPLE_OF_MINIMUM_BID_QUANTITY );
		mShortNameToValuesMap.put( TRADE_MINIMUM_BID_STEP_AMOUNT_ERROR.getShortName(), TRADE_MINIMUM_BID_STEP_AMOUNT_ERROR );
		mShortNameToValuesMap.put( TRADE_NO_ITEM_SUMMARY_SET.getShortName(), TRADE_NO_ITEM_SUMMARY_SET );
		mShortNameToValuesMap.put( TRADE_BID_QUANTITY_BELOW_MINIMUM.getShortName(), TRADE_BID_QUANTITY_BELOW_MINIMUM );
		mShortNameToValuesMap.put( TRADE_BID_TYPE_INVALID.getShortName(), TRADE_BID_TYPE_INVALID );
		mShortNameToValuesMap.put( TRADE_BUY_NOW_NOT_PERMITTED.getShortName(), TRADE_BUY_NOW_NOT_PERMITTED );
		mShortNameToValuesMap.put( TRADE_BID_LOST.getShortName(), TRADE_BID_LOST );
		mShortNameToValuesMap.put( TRADE_BID_LOST_AND_SAVED.getShortName(), TRADE_BID_LOST_AND_SAVED );
		mShortNameToValuesMap.put( TRADE_TYPE_NOT_SUPPORTED.getShortName(), TRADE_TYPE_NOT_SUPPORTED );
		mShortNameToValuesMap.put( TRADE_TO_TRADE_LOGIC_MISMATCH.getShortName(), TRADE_TO_TRADE_LOGIC_MISMATCH );
		mShortNameToValuesMap.put( TRADE_USER_EQUALS_BID_USER.getShortName(), TRADE_USER_EQUALS_BID_USER );
		mShortNameToValuesMap.put( TRADE_NOT_FOUND.getShortName(), TRADE_NOT_FOUND );
		mShortNameToValuesMap.put( TRADE_NOT_PENDING_FOR_DENY.getShortName(), TRADE_NOT_PENDING_FOR_DENY );
		mShortNameToValuesMap.put( TRADE_NOT_PENDING_FOR_ACCEPT.getShortName(), TRADE_NOT_PENDING_FOR_ACCEPT );
		mShortNameToValuesMap.put( TRADE_UNEXPECTED_ITEM_TYPE.getShortName(), TRADE_UNEXPECTED_ITEM_TYPE );
		mShortNameToValuesMap.put( TRADE_ITEM_ID_NOT_SET.getShortName(), TRADE_ITEM_ID_NOT_SET );
		mShortNameToValuesMap.put( TRADE_CANT_MODIFY_TRADE_WITH_BIDS.getShortName(), TRADE_CANT_MODIFY_TRADE_WITH_BIDS );
		mShortNameToValuesMap.put( TRADE_BID_AMOUNT_GREATER_THAN_STARTING_BID.getShortName(), TRADE_BID_AMOUNT_GREATER_THAN_STARTING_BID );
		mShortNameToValuesMap.put( TRADE_BID_AMOUNT_LESS_THAN_STARTING_BID.getShortName(), TRADE_BID_AMOUNT_LESS_THAN_STARTING_BID );
		mShortNameToValuesMap.put( TRADE_NEW_BID_WONT_BEAT_USERS_EXISTING_BID.getShortName(), TRADE_NEW_BID_WONT_BEAT_USERS_EXISTING_BID );
		mShortNameToValuesMap.put( TRADE_CANT_MODIFY_AFTER_DELETE.getShortName(), TRADE_CANT_MODIFY_AFTER_DELETE );
		mShortNameToValuesMap.put( TRADE_CANT_MODIFY_AFTER_CLOSE.getShortName(), TRADE_CANT_MODIFY_AFTER_CLOSE );
		mShortNameToValuesMap.put( TRADE_HAS_UNKNOWN_STATUS.getShortName(), TRADE_HAS_UNKNOWN_STATUS );
		mShortNameToValuesMap.put( TRADE_BID_QUANTITY_EXCEEDS_TRADE_QUANTITY.getShortName(), TRADE_BID_QUANTITY_EXCEEDS_TRADE_QUANTITY );
		mShortNameToValuesMap.put( TRADE_BID_AMOUNT_MUST_BE_GREATER_THAN_ZERO.getShortName(), TRADE_BID_AMOUNT_MUST_BE_GREATER_THAN_ZERO );
		mShortNameToValuesMap.put( TRADE_START_AMOUNT_MORE_THAN_RESERVE.getShortName(), TRADE_START_AMOUNT_MORE_THAN_RESERVE );
		mShortNameToValuesMap.put( TRADE_CLOSES_WHEN_IT_OPENS.getShortName(), TRADE_CLOSES_WHEN_IT_OPENS );
		mShortNameToValuesMap.put( TRADE_RESERVE_LESS_THAN_ZERO.getShortName(), TRADE_RESERVE_LESS_THAN_ZERO );
		mShortNameToValuesMap.put( TRADE_MINIMUM_STARTING_BID_AMOUNT_ERROR.getShortName(), TRADE_MINIMUM_STARTING_BID_AMOUNT_ERROR );
		mShortNameToValuesMap.put( TRADE_MAX_FUTURE_DATE_START_TIME_ERROR.getShortName(), TRADE_MAX_FUTURE_DATE_START_TIME_ERROR );
		mShortNameToValuesMap.put( TRADE_MAX_DURATION_ERROR.getShortName(), TRADE_MAX_DURATION_ERROR );
		mShortNameToValuesMap.put( TRADE_START_AMOUNT_LESS_THAN_RESERVE.getShortName(), TRADE_START_AMOUNT_LESS_THAN_RESERVE );
		mShortNameToValuesMap.put( TRADE_BID_AMOUNT_MUST_BE_ZERO_OR_MORE.getShortName(), TRADE_BID_AMOUNT_MUST_BE_ZERO_OR_MORE );
		// HTML_TAGS_NOT_PERMITTED sits here by id 1144 even though its name lacks the TRADE
		// prefix.
		mShortNameToValuesMap.put( HTML_TAGS_NOT_PERMITTED.getShortName(), HTML_TAGS_NOT_PERMITTED );
		mShortNameToValuesMap.put( TRADE_RELIST_OPTION_WITHOUT_COUNT.getShortName(), TRADE_RELIST_OPTION_WITHOUT_COUNT );
		mShortNameToValuesMap.put( TRADE_RELIST_COUNT_WITHOUT_OPTION.getShortName(), TRADE_RELIST_COUNT_WITHOUT_OPTION );
		mShortNameToValuesMap.put( TRADE_PAYMENT_METHOD_REQUIRED.getShortName(), TRADE_PAYMENT_METHOD_REQUIRED );
		mShortNameToValuesMap.put( TRADE_SHIPPING_DETAILS_REQUIRED.getShortName(), TRADE_SHIPPING_DETAILS_REQUIRED );
		mShortNameToValuesMap.put( TRADE_BID_QUANTITY_NOT_MULITPLE_OF_MINIMUM.getShortName(), TRADE_BID_QUANTITY_NOT_MULITPLE_OF_MINIMUM );
		mShortNameToValuesMap.put( TRADE_REVERSE_AMOUNT_LESS_THAN_BID_DECREMENT_AMOUNT.getShortName(), TRADE_REVERSE_AMOUNT_LESS_THAN_BID_DECREMENT_AMOUNT );
		mShortNameToValuesMap.put( TRADE_CREATE_REQUIRE_CREDIT_CARD.getShortName(), TRADE_CREATE_REQUIRE_CREDIT_CARD );
		mShortNameToValuesMap.put( TRADE_BID_NOT_FOUND.getShortName(), TRADE_BID_NOT_FOUND );
		mShortNameToValuesMap.put( TRADE_METHOD_NOT_SUPPORT.getShortName(), TRADE_METHOD_NOT_SUPPORT );
		mShortNameToValuesMap.put( TRADE_RESERVE_NOT_WITHIN_PERCENT_OF_START_PRICE.getShortName(), TRADE_RESERVE_NOT_WITHIN_PERCENT_OF_START_PRICE );
		mShortNameToValuesMap.put( TRADE_MAX_QTY_ERROR.getShortName(), TRADE_MAX_QTY_ERROR );
		mShortNameToValuesMap.put( TRADE_MAX_STARTING_AMOUNT_ERROR.getShortName(), TRADE_MAX_STARTING_AMOUNT_ERROR );
		mShortNameToValuesMap.put( TRADE_BANNED_WORD.getShortName(), TRADE_BANNED_WORD );
		mShortNameToValuesMap.put( TRADE_CONTACT_INFORMATION.getShortName(), TRADE_CONTACT_INFORMATION );

		// Ids 1162 to 1166.
		mShortNameToValuesMap.put( TRADE_FIXED_PRICE_BELOW_MINIMUM.getShortName(), TRADE_FIXED_PRICE_BELOW_MINIMUM );
		mShortNameToValuesMap.put( TRADE_CLASSIFIED_CONTACT_BELOW_MINIMUM.getShortName(), TRADE_CLASSIFIED_CONTACT_BELOW_MINIMUM );
		mShortNameToValuesMap.put( TRADE_CANT_REGISTER_INTEREST_MORE_THAN_ONCE.getShortName(), TRADE_CANT_REGISTER_INTEREST_MORE_THAN_ONCE );
		mShortNameToValuesMap.put( TRADE_MAX_INDICATIVE_AMOUNT_ERROR.getShortName(), TRADE_MAX_INDICATIVE_AMOUNT_ERROR );
		mShortNameToValuesMap.put( TRADE_MAX_ITEM_PRICE_ERROR.getShortName(), TRADE_MAX_ITEM_PRICE_ERROR );

		// Ids 1167 to 1172.
		mShortNameToValuesMap.put( TRADE_CATEGORY_ENHANCED_LISTING_NOT_PERMITTED.getShortName(), TRADE_CATEGORY_ENHANCED_LISTING_NOT_PERMITTED );
		mShortNameToValuesMap.put( TRADE_OPEN_TIME_NOT_HALF_HOURLY.getShortName(), TRADE_OPEN_TIME_NOT_HALF_HOURLY );
		mShortNameToValuesMap.put( TRADE_CLOSE_TIME_NOT_HALF_HOURLY.getShortName(), TRADE_CLOSE_TIME_NOT_HALF_HOURLY );
		mShortNameToValuesMap.put( TRADE_CATEGORY_PAID_PROMOTION_NOT_PERMITTED.getShortName(), TRADE_CATEGORY_PAID_PROMOTION_NOT_PERMITTED );
		mShortNameToValuesMap.put( TRADE_PAID_PROMOTION_NOT_EQUAL_TO_STARTING_BID_AMOUNT.getShortName(), TRADE_PAID_PROMOTION_NOT_EQUAL_TO_STARTING_BID_AMOUNT );
		mShortNameToValuesMap.put( TRADE_PAID_PROMOTION_NOT_PERMITTED.getShortName(), TRADE_PAID_PROMOTION_NOT_PERMITTED );

		// Ids 1173 and 1174.
		mShortNameToValuesMap.put( TRADE_HOME_PAGE_LISTING_AND_NO_IMAGE.getShortName(), TRADE_HOME_PAGE_LISTING_AND_NO_IMAGE );
		mShortNameToValuesMap.put( TRADE_HOME_PAGE_LISTING_NOT_PERMITTED.getShortName(), TRADE_HOME_PAGE_LISTING_NOT_PERMITTED );

		// Ids 1177 to 1182.
		mShortNameToValuesMap.put( TRADE_CONDITION_UNSPECIFIED.getShortName(), TRADE_CONDITION_UNSPECIFIED );
		mShortNameToValuesMap.put( TRADE_WARRANTY_UNSPECIFIED.getShortName(), TRADE_WARRANTY_UNSPECIFIED );
		mShortNameToValuesMap.put( TRADE_WARRANTYTEXT_UNSPECIFIED.getShortName(), TRADE_WARRANTYTEXT_UNSPECIFIED );
		mShortNameToValuesMap.put( TRADE_GUARANTEE_UNSPECIFIED.getShortName(), TRADE_GUARANTEE_UNSPECIFIED );
		mShortNameToValuesMap.put( TRADE_GUARANTEETEXT_UNSPECIFIED.getShortName(), TRADE_GUARANTEETEXT_UNSPECIFIED );
		mShortNameToValuesMap.put( TRADE_PARCELNINJA_SKU_REQUIRED.getShortName(), TRADE_PARCELNINJA_SKU_REQUIRED );

		// Ids 1183 to 1187.
		mShortNameToValuesMap.put( TRADE_BIDAMOUNT_LESS_THAN_PERCENTAGE_CURRENTPRICE.getShortName(), TRADE_BIDAMOUNT_LESS_THAN_PERCENTAGE_CURRENTPRICE );
		mShortNameToValuesMap.put( TRADE_PAYMENT_METHOD_NOT_SPECIFIED.getShortName(), TRADE_PAYMENT_METHOD_NOT_SPECIFIED );
		mShortNameToValuesMap.put( TRADE_CATEGORY_FEATURED_LISTING_NOT_PERMITTED.getShortName(), TRADE_CATEGORY_FEATURED_LISTING_NOT_PERMITTED );
		mShortNameToValuesMap.put( TRADE_INVALID_GTIN.getShortName(), TRADE_INVALID_GTIN );

		// Ids 1197 to 1199.
		mShortNameToValuesMap.put( TRADE_BID_INCREMENT_INVALID.getShortName(), TRADE_BID_INCREMENT_INVALID );
		mShortNameToValuesMap.put( TRADE_OPEN_TIME_BEFORE_TODAY.getShortName(), TRADE_OPEN_TIME_BEFORE_TODAY);
		mShortNameToValuesMap.put( TRADE_MIN_DURATION_ERROR.getShortName(), TRADE_MIN_DURATION_ERROR );

		// Attribute codes 1200 to 1203, then the shipping-address code at 1204.
		mShortNameToValuesMap.put( ATTRIBUTE_NOT_FOUND.getShortName(), ATTRIBUTE_NOT_FOUND );
		mShortNameToValuesMap.put( ATTRIBUTE_NOT_INTEGER.getShortName(), ATTRIBUTE_NOT_INTEGER );
		mShortNameToValuesMap.put( ATTRIBUTE_NOT_DOUBLE.getShortName(), ATTRIBUTE_NOT_DOUBLE );
		mShortNameToValuesMap.put( ATTRIBUTE_NOT_BOOLEAN.getShortName(), ATTRIBUTE_NOT_BOOLEAN );
		// Put after the attribute codes, in id order rather than beside the other bid codes.
		mShortNameToValuesMap.put( TRADE_BID_NO_SHIPPING_ADDRESS.getShortName(), TRADE_BID_NO_SHIPPING_ADDRESS );


		// IO error codes
		mShortNameToValuesMap.put( JDBC_ERROR.getShortName(), JDBC_ERROR );
		// IO codes in id order 1300 to 1308.
		mShortNameToValuesMap.put( JDBC_STATEMENT_TIMOUT.getShortName(), JDBC_STATEMENT_TIMOUT );
		mShortNameToValuesMap.put( IO_SHOULD_BE_TRANSACTION.getShortName(), IO_SHOULD_BE_TRANSACTION );
		mShortNameToValuesMap.put( IO_TRADE_ITEM_MISMATCH.getShortName(), IO_TRADE_ITEM_MISMATCH );
		mShortNameToValuesMap.put( IO_ENCODING_ERROR.getShortName(), IO_ENCODING_ERROR );
		mShortNameToValuesMap.put( IO_DECODING_ERROR.getShortName(), IO_DECODING_ERROR );
		mShortNameToValuesMap.put( IO_STRING_TOO_LONG_FOR_DB.getShortName(), IO_STRING_TOO_LONG_FOR_DB );
		mShortNameToValuesMap.put( IO_FILE_EXCEPTION.getShortName(), IO_FILE_EXCEPTION );
		// Last IO put.
		mShortNameToValuesMap.put( IO_QUERY_LIMIT_EXCEEDED.getShortName(), IO_QUERY_LIMIT_EXCEEDED );

		//permission error codes
		mShortNameToValuesMap.put( PERMISSION_INVALID.getShortName(), PERMISSION_INVALID );
		// Permission codes 1401 and 1402.
		mShortNameToValuesMap.put(PERMISSION_DENIED.getShortName(), PERMISSION_DENIED  );
		mShortNameToValuesMap.put(PERMISSION_DENIED_TRADE_TYPE.getShortName(), PERMISSION_DENIED_TRADE_TYPE);

		// resolver error messages
		mShortNameToValuesMap.put( RESOLVER_INVALID_USER_OR_GROUP_NAMES.getShortName(), RESOLVER_INVALID_USER_OR_GROUP_NAMES );
		// Second of the two resolver codes.
		mShortNameToValuesMap.put( RESOLVER_INVALID_USER_OR_GROUP_IDS.getShortName(), RESOLVER_INVALID_USER_OR_GROUP_IDS );

		// http error codes
		mShortNameToValuesMap.put( HTTP_ARGUMENT_NOT_FOUND.getShortName(), HTTP_ARGUMENT_NOT_FOUND  );
		// HTTP codes in id order.
		mShortNameToValuesMap.put( HTTP_ARGUMENT_NOT_SET.getShortName(), HTTP_ARGUMENT_NOT_SET );
		mShortNameToValuesMap.put( HTTP_ARGUMENT_NOT_INT.getShortName(), HTTP_ARGUMENT_NOT_INT   );
		mShortNameToValuesMap.put( HTTP_ARGUMENT_NOT_DOUBLE.getShortName(), HTTP_ARGUMENT_NOT_DOUBLE );
		mShortNameToValuesMap.put( HTTP_ARGUMENT_NOT_DATE.getShortName(), HTTP_ARGUMENT_NOT_DATE );
		mShortNameToValuesMap.put( HTTP_ARGUMENT_NOT_BOOLEAN.getShortName(), HTTP_ARGUMENT_NOT_BOOLEAN );
		mShortNameToValuesMap.put( HTTP_ARGUMENT_CANT_PARSE_TO_INT_ARRAY.getShortName(), HTTP_ARGUMENT_CANT_PARSE_TO_INT_ARRAY );
		mShortNameToValuesMap.put( HTTP_INVALID_VALUE.getShortName(), HTTP_INVALID_VALUE );
		// Ids 1608, 1614 and 1616 join the HTTP group by number although their names are about
		// bids and trades.
		mShortNameToValuesMap.put( BID_AMOUNT_HAS_DECIMAL.getShortName(), BID_AMOUNT_HAS_DECIMAL);
		mShortNameToValuesMap.put( INVALID_TRADE_TYPE.getShortName(), INVALID_TRADE_TYPE);
		mShortNameToValuesMap.put( TRADE_NOT_OFFERED_TO_USER.getShortName(), TRADE_NOT_OFFERED_TO_USER);
		// crypto error codes

		mShortNameToValuesMap.put( CRYPT_UNEXPECTED.getShortName(), CRYPT_UNEXPECTED );
		// Crypt codes 1701 to 1703 after 1700.
		mShortNameToValuesMap.put( CRYPT_INVALID_KEY.getShortName(), CRYPT_INVALID_KEY );
		mShortNameToValuesMap.put( CRYPT_ENCODING_ERROR.getShortName(), CRYPT_ENCODING_ERROR );
		mShortNameToValuesMap.put( CRYPT_DECODING_ERROR.getShortName(), CRYPT_DECODING_ERROR );

		// list error messages
		mShortNameToValuesMap.put( LIST_NOT_FOUND.getShortName(), LIST_NOT_FOUND );
		// Second list code.
		mShortNameToValuesMap.put( LIST_ITEM_NOT_FOUND.getShortName(), LIST_ITEM_NOT_FOUND );

		// CSV upload file error code
		mShortNameToValuesMap.put( CSV_TRADE_CHECK_ERROR.getShortName(), CSV_TRADE_CHECK_ERROR );
		// CSV codes in id order from 2101.
		mShortNameToValuesMap.put( CSV_FIELD_ERROR.getShortName(), CSV_FIELD_ERROR );
		mShortNameToValuesMap.put( CSV_STRING_FIELD_TOO_LONG.getShortName(), CSV_STRING_FIELD_TOO_LONG );
		mShortNameToValuesMap.put( CSV_NOT_AN_INTEGER.getShortName(), CSV_NOT_AN_INTEGER );
		mShortNameToValuesMap.put( CSV_NOT_A_DOUBLE.getShortName(), CSV_NOT_A_DOUBLE );
		mShortNameToValuesMap.put( CSV_NOT_A_SHORT_DATE_TIME.getShortName(), CSV_NOT_A_SHORT_DATE_TIME );
		mShortNameToValuesMap.put( CSV_INVALID_LIST_ITEM_NAME.getShortName(), CSV_INVALID_LIST_ITEM_NAME );
		mShortNameToValuesMap.put( CSV_EMPTY_STRING_ERROR.getShortName(), CSV_EMPTY_STRING_ERROR );
		mShortNameToValuesMap.put( CSV_INVALID_LIST_ITEM_ID.getShortName(), CSV_INVALID_LIST_ITEM_ID );
		mShortNameToValuesMap.put( CSV_MAX_TRADESLOADED_ERROR.getShortName(),CSV_MAX_TRADESLOADED_ERROR  );
		mShortNameToValuesMap.put( CSV_FILE_EMPTY.getShortName(), CSV_FILE_EMPTY );
		mShortNameToValuesMap.put( CSV_FILE_NOT_PROVIDED.getShortName(), CSV_FILE_NOT_PROVIDED );
		// STRING_FIELD_TOO_LONG goes among the CSV puts by its id 2114.
		mShortNameToValuesMap.put( STRING_FIELD_TOO_LONG.getShortName(), STRING_FIELD_TOO_LONG );
		mShortNameToValuesMap.put( CSV_EXPECTED_END_OF_LINE.getShortName(), CSV_EXPECTED_END_OF_LINE );
		mShortNameToValuesMap.put( CSV_PREMATURE_END_OF_LINE.getShortName(), CSV_PREMATURE_END_OF_LINE );

		// Text search error codes
		mShortNameToValuesMap.put( NEGATIVE_TEXT_SEARCH.getShortName(), NEGATIVE_TEXT_SEARCH );
		// Second text search code.
		mShortNameToValuesMap.put( EMPTY_TEXT_SEARCH.getShortName(), EMPTY_TEXT_SEARCH );

		// Upload error codes
		mShortNameToValuesMap.put( UPLOAD_FILESIZE_LIMIT_EXCEEDED.getShortName(), UPLOAD_FILESIZE_LIMIT_EXCEEDED );
		// Upload codes from 2301, then the image URL codes 2305 to 2307.
		mShortNameToValuesMap.put(UPLOAD_FILENAME_LIMIT_EXCEEDED.getShortName(), UPLOAD_FILENAME_LIMIT_EXCEEDED);
		mShortNameToValuesMap.put(UPLOAD_FILENAME_INVALID.getShortName(), UPLOAD_FILENAME_INVALID);
		mShortNameToValuesMap.put(UPLOAD_FILENAME_INVALID_EXTENSION.getShortName(), UPLOAD_FILENAME_INVALID_EXTENSION);
		mShortNameToValuesMap.put(UPLOAD_FILE_EMPTY_OR_ERROR.getShortName(), UPLOAD_FILE_EMPTY_OR_ERROR);
		mShortNameToValuesMap.put( IMAGEURL_PROTOCOL_INVALID.getShortName(), IMAGEURL_PROTOCOL_INVALID );
		mShortNameToValuesMap.put( IMAGEURL_HOST_INVALID.getShortName(), IMAGEURL_HOST_INVALID );
		mShortNameToValuesMap.put( IMAGEURL_FILE_INVALID.getShortName(), IMAGEURL_FILE_INVALID );


		// User review error codes

		mShortNameToValuesMap.put( USERREVIEW_NO_REPLY.getShortName(), USERREVIEW_NO_REPLY );
		// Review codes in id order from 2401 to 2416.
		mShortNameToValuesMap.put( USERREVIEW_NO_REPLY_PERMISSION.getShortName(), USERREVIEW_NO_REPLY_PERMISSION );
		mShortNameToValuesMap.put( USERREVIEW_CANNOT_REVIEW_SELF.getShortName(), USERREVIEW_CANNOT_REVIEW_SELF );
		mShortNameToValuesMap.put( USERREVIEW_NO_TRANSACTION.getShortName(), USERREVIEW_NO_TRANSACTION );
		mShortNameToValuesMap.put( USERREVIEW_ALREADY_REVIEWED.getShortName(), USERREVIEW_ALREADY_REVIEWED );
		mShortNameToValuesMap.put( USERREVIEW_TIME_AFTER_NOW.getShortName(), USERREVIEW_TIME_AFTER_NOW );
		mShortNameToValuesMap.put( USERREVIEW_REPLY_TIME_AFTER_NOW.getShortName(), USERREVIEW_REPLY_TIME_AFTER_NOW );
		mShortNameToValuesMap.put( USERREVIEW_TIME_AFTER_REPLY_TIME.getShortName(), USERREVIEW_TIME_AFTER_REPLY_TIME );
		mShortNameToValuesMap.put( USERREVIEW_COMMENT_TOO_LONG.getShortName(), USERREVIEW_COMMENT_TOO_LONG );
		mShortNameToValuesMap.put( USERREVIEW_REPLY_TOO_LONG.getShortName(), USERREVIEW_REPLY_TOO_LONG );
		mShortNameToValuesMap.put(  USERREVIEW_INVALID_REVIEW_CODE.getShortName(), USERREVIEW_INVALID_REVIEW_CODE);
		mShortNameToValuesMap.put( USERREVIEW_INVALID_REVIEW_STATUS.getShortName(), USERREVIEW_INVALID_REVIEW_STATUS );
		mShortNameToValuesMap.put( USERREVIEW_RATING_NOT_SPECIFIED.getShortName(), USERREVIEW_RATING_NOT_SPECIFIED );
		mShortNameToValuesMap.put( USERREVIEW_TEXT_BLANK.getShortName(), USERREVIEW_TEXT_BLANK );
		mShortNameToValuesMap.put( USERREVIEW_REQUEST_RATING_DENIED.getShortName(), USERREVIEW_REQUEST_RATING_DENIED );
		mShortNameToValuesMap.put( USERREVIEW_FEEDBACK_TIME_EXPIRES.getShortName(), USERREVIEW_FEEDBACK_TIME_EXPIRES );
		mShortNameToValuesMap.put( USERREVIEW_POSITIVERATINGDENIED_DUETOWARNING.getShortName(), USERREVIEW_POSITIVERATINGDENIED_DUETOWARNING );

		// Fee error codes

		mShortNameToValuesMap.put( FEE_TRANSACTION_TYPE_NOT_FOR_ADMIN.getShortName(), FEE_TRANSACTION_TYPE_NOT_FOR_ADMIN );
		// Second fee code.
		mShortNameToValuesMap.put( FEE_AMOUNT_ZERO.getShortName(), FEE_AMOUNT_ZERO);

		// categories error codes
		mShortNameToValuesMap.put( CATEGORY_NOT_FOUND.getShortName(), CATEGORY_NOT_FOUND);

		// snc filer error codes
		mShortNameToValuesMap.put( SNC_ALERT_ALREADY_FILED.getShortName(), SNC_ALERT_ALREADY_FILED);
		// SNC codes in id order from 2702.
		mShortNameToValuesMap.put( SNC_TFCREDIT_ALREADY_FILED.getShortName(), SNC_TFCREDIT_ALREADY_FILED );
		mShortNameToValuesMap.put( SNC_WARNINGRETRACTION_ALREADY_FILED.getShortName(), SNC_WARNINGRETRACTION_ALREADY_FILED );
		mShortNameToValuesMap.put( SNC_APPEAL_ALREADY_FILED.getShortName(), SNC_APPEAL_ALREADY_FILED );
		mShortNameToValuesMap.put( SNC_ALERT_TIME_EXPIRED.getShortName(), SNC_ALERT_TIME_EXPIRED );
		mShortNameToValuesMap.put( SNC_TFCREDIT_TIME_EXPIRED.getShortName(), SNC_TFCREDIT_TIME_EXPIRED );
		mShortNameToValuesMap.put( SNC_WARNINGRETRACTION_TIME_EXPIRED.getShortName(), SNC_WARNINGRETRACTION_TIME_EXPIRED );
		mShortNameToValuesMap.put( SNC_APPEAL_TIME_EXPIRED.getShortName(), SNC_APPEAL_TIME_EXPIRED );
		mShortNameToValuesMap.put( SNC_NO_ACTION_SELECTED.getShortName(), SNC_NO_ACTION_SELECTED );
		mShortNameToValuesMap.put( SNC_ERROR.getShortName(), SNC_ERROR);
		mShortNameToValuesMap.put( SNC_PAYMENTDETAIL_TEXTEMPTY.getShortName(), SNC_PAYMENTDETAIL_TEXTEMPTY );
		mShortNameToValuesMap.put( SNC_WARNING_REASON_NOT_SELECTED.getShortName(), SNC_WARNING_REASON_NOT_SELECTED );

		// Payment error codes

		mShortNameToValuesMap.put( PAYMENT_QUANTITY_LESS_THAN_ZERO.getShortName(), PAYMENT_QUANTITY_LESS_THAN_ZERO );
		// Payment codes 2802 to 2807.
		mShortNameToValuesMap.put( PAYMENT_AMOUNT_LESS_THAN_ZERO.getShortName(), PAYMENT_AMOUNT_LESS_THAN_ZERO );
		mShortNameToValuesMap.put( PAYMENT_SAME_USERIDS.getShortName(), PAYMENT_SAME_USERIDS );
		mShortNameToValuesMap.put( PAYMENT_FREE_TEXT_TOO_LONG.getShortName(), PAYMENT_FREE_TEXT_TOO_LONG );
		mShortNameToValuesMap.put( PAYMENT_INVALID_TRADEID.getShortName(), PAYMENT_INVALID_TRADEID );
		mShortNameToValuesMap.put( PAYMENT_TRADEID_PAID.getShortName(), PAYMENT_TRADEID_PAID );
		mShortNameToValuesMap.put( PAYMENT_CANT_DELETE.getShortName(), PAYMENT_CANT_DELETE );


		// Payment Transaction error codes
		mShortNameToValuesMap.put( UNKNOWN_ERROR.getShortName(), UNKNOWN_ERROR );
		// Payment transaction codes 2902 to 2911.
		mShortNameToValuesMap.put( BANK_DECLINED_TRANSACTION_CONTACT_BANK.getShortName(), BANK_DECLINED_TRANSACTION_CONTACT_BANK );
		mShortNameToValuesMap.put( NO_REPLY_FROM_BANK.getShortName(), NO_REPLY_FROM_BANK );
		mShortNameToValuesMap.put( EXPIRED_CARD.getShortName(), EXPIRED_CARD );
		mShortNameToValuesMap.put( INSUFFICIENT_FUNDS.getShortName(), INSUFFICIENT_FUNDS);
		mShortNameToValuesMap.put( ERROR_COMMUNICATING_WITH_BANK.getShortName(), ERROR_COMMUNICATING_WITH_BANK );
		mShortNameToValuesMap.put( PAYMENT_SERVER_SYSTEM_ERROR.getShortName(), PAYMENT_SERVER_SYSTEM_ERROR );
		mShortNameToValuesMap.put( TRANSACTION_TYPE_NOT_SUPPORTED.getShortName(), TRANSACTION_TYPE_NOT_SUPPORTED );
		mShortNameToValuesMap.put( BANK_DECLINED_TRANSACTION_DO_NOT_CONTACT_BANK.getShortName(), BANK_DECLINED_TRANSACTION_DO_NOT_CONTACT_BANK );
		mShortNameToValuesMap.put( UNDOCUMENTED_RETURN_CODE.getShortName(), UNDOCUMENTED_RETURN_CODE);
		mShortNameToValuesMap.put( CREDIT_CARD_PAYMENT_EXCEPTION.getShortName(), CREDIT_CARD_PAYMENT_EXCEPTION);

		// Card request codes 3000 to 3007.
		mShortNameToValuesMap.put( PAYMENT_CC_DEBIT_DECLINED.getShortName(), PAYMENT_CC_DEBIT_DECLINED );
		mShortNameToValuesMap.put( PAYMENT_CC_DEBIT_SYSTEM_ERROR.getShortName(), PAYMENT_CC_DEBIT_SYSTEM_ERROR );
		mShortNameToValuesMap.put( PAYMENT_CC_AUTH_DECLINED.getShortName(), PAYMENT_CC_AUTH_DECLINED );
		mShortNameToValuesMap.put( PAYMENT_CC_AUTH_SYSTEM_ERROR.getShortName(), PAYMENT_CC_AUTH_SYSTEM_ERROR );
		mShortNameToValuesMap.put( PAYMENT_CC_AUTH_ACCEPT_DECLINED.getShortName(), PAYMENT_CC_AUTH_ACCEPT_DECLINED );
		mShortNameToValuesMap.put( PAYMENT_CC_AUTH_ACCEPT_SYSTEM_ERROR.getShortName(), PAYMENT_CC_AUTH_ACCEPT_SYSTEM_ERROR );
		mShortNameToValuesMap.put( PAYMENT_CC_AUTH_REVERSAL_DECLINED.getShortName(), PAYMENT_CC_AUTH_REVERSAL_DECLINED );
		mShortNameToValuesMap.put( PAYMENT_CC_AUTH_REVERSAL_SYSTEM_ERROR.getShortName(), PAYMENT_CC_AUTH_REVERSAL_SYSTEM_ERROR );


		// Email error codes
		mShortNameToValuesMap.put( EMAIL_SUBSCRIBER_BLACKLISTED.getShortName(), EMAIL_SUBSCRIBER_BLACKLISTED);
		// Email codes 10001 and 10002.
		mShortNameToValuesMap.put( EMAIL_SUBSCRIBER_REENABLED.getShortName(), EMAIL_SUBSCRIBER_REENABLED);
		mShortNameToValuesMap.put( EMAIL_SUBSCRIBER_ALREADY_ENABLED.getShortName(), EMAIL_SUBSCRIBER_ALREADY_ENABLED);

		// Credit Card error codes

		mShortNameToValuesMap.put( USER_MISSING_REGISTRATION.getShortName(), USER_MISSING_REGISTRATION);
		// Ids 10200 to 10203.
		mShortNameToValuesMap.put( INVALID_CREDIT_CARD_NUMBER.getShortName() , INVALID_CREDIT_CARD_NUMBER);
		mShortNameToValuesMap.put( INVALID_CREDIT_CARD_EXPIRY.getShortName() , INVALID_CREDIT_CARD_EXPIRY);
		mShortNameToValuesMap.put( INVALID_IDENTITY_NUMBER.getShortName(), INVALID_IDENTITY_NUMBER);
		mShortNameToValuesMap.put( IDENTITY_NUMBER_REQUIRED.getShortName() , IDENTITY_NUMBER_REQUIRED);

		// Review and comment codes 10300 to 10402 are put here, after the card codes, so getValues
		// lists them last but for a few.
		mShortNameToValuesMap.put( USER_REVIEW_NOT_A_BIDDER.getShortName(), USER_REVIEW_NOT_A_BIDDER);
		mShortNameToValuesMap.put( USER_REVIEW_NOT_A_TRADER.getShortName(), USER_REVIEW_NOT_A_TRADER);
		mShortNameToValuesMap.put( PAYMENT_COMMENT_TOO_LONG.getShortName(), PAYMENT_COMMENT_TOO_LONG);
		mShortNameToValuesMap.put( SHIPPING_COMMENT_TOO_LONG.getShortName(), SHIPPING_COMMENT_TOO_LONG);

		// Id 10500.
		mShortNameToValuesMap.put( BID_FRAUD.getShortName(), BID_FRAUD);

		// Id 10600.
		mShortNameToValuesMap.put( EXCEEDS_MAXIMUM_PAGE_NUMBER.getShortName(), EXCEEDS_MAXIMUM_PAGE_NUMBER);

		// Restricted quantity codes 11000 to 11002.
		mShortNameToValuesMap.put( EXCEEDED_RESTRICTED_QTY.getShortName(), EXCEEDED_RESTRICTED_QTY);
		mShortNameToValuesMap.put( EXCEEDED_RESTRICTED_PROMOSALE_QTY_TOP.getShortName(), EXCEEDED_RESTRICTED_PROMOSALE_QTY_TOP);
		mShortNameToValuesMap.put( EXCEEDED_RESTRICTED_TRADE_QTY_TOP.getShortName(), EXCEEDED_RESTRICTED_TRADE_QTY_TOP);

		// Last put, so NO_INTERNET_CONNECTION is the final element of getValues.
		mShortNameToValuesMap.put( NO_INTERNET_CONNECTION.getShortName(), NO_INTERNET_CONNECTION);
	};

	/**
	 * Gives callers the shared lookup map in its put order.
	 */
	public static Map <String, ErrorCode> getShortNameToValuesMap()
	{
		// Returns the field itself, not a copy, so a change a caller makes is seen by getValues
		// and by the short-name lookup.
		return( mShortNameToValuesMap );
	}

    /**
     * Forwards every argument to EnumListItem with LIST_ID in front, so all instances share list
     * 1005. Being public, it lets other code build further ErrorCode objects; those are distinct
     * from the constants and are reached by neither the map nor the switch.
     */
    public ErrorCode( int listItemValue, String shortName, String description, boolean flag, int firstNumber, int secondNumber, String firstText, String secondText, String thirdText )
    {
    	// The item value given here must match the case for this constant in getValueOrNull(int);
    	// the two are typed separately and nothing checks that they agree.
    	super( LIST_ID, listItemValue, shortName, description, flag, firstNumber, secondNumber, firstText, secondText, thirdText ) ;
    }

	/**
	 * Strict int lookup for callers that treat an unknown id as an error.
	 */
	public static ErrorCode getValue( int listItemValue )
	throws NoSuchElementException
	{
		// Delegates to the switch, so the name map plays no part in an int lookup.
		ErrorCode er = getValueOrNull( listItemValue ) ;

  		// Null here means the switch fell to its default: for example 803 throws with the message
  		// "No ErrorCode with id: 803".
  		if( er == null )
  			throw new NoSuchElementException( "No ErrorCode with id: " + listItemValue );

	    // Reached only with a non-null result.
	    return( er );
    }

	/**
	 * Lenient int lookup: an unknown id yields the caller's value. Passing null as the default
	 * makes it behave like getValueOrNull.
	 */
	public static ErrorCode getValueOrDefault( int listItemValue, ErrorCode defaultReturnValue )
	{
		// Same switch lookup as getValue(int).
		ErrorCode er = getValueOrNull(listItemValue);

		// For example getValueOrDefault(999, GENERIC_ERROR) returns GENERIC_ERROR because 999 has
		// no case.
		if( er == null ) return( defaultReturnValue );
		// Found codes win over the default even when the default is another code.
		return( er );
	}

    /**
     * The id table: maps an int item value to its constant, or to null.
     */
    public static ErrorCode getValueOrNull( int listItemValue )
    {
  		// A plain switch over the value; it never reads the name map. Duplicate case labels do not
  		// compile, so this method can map one id to at most one constant.
  		switch (listItemValue)
  		{
  			// -1 is the only negative case, so -2 or any other negative id reaches the default.
  			case -1: 		return( UNSPECIFIED );
  			case 0: 		return( OK );
  			case 1: 		return( GENERIC_ERROR );
  			case 2: 		return( VALIDATION_ERROR );
  			case 3: 		return( WARNING_ERROR );
  			// Ids 4 to 9 have no case between WARNING_ERROR and this line.
  			case 10: 		return( TEMPLATE_ERROR );
  			case 11: 		return( UPDATE_TIMESTAMP_MISMATCH );
  			case 13: 		return( TEMPLATE_REFERENCE_NOT_FOUND );
  			case 14: 		return( LANGUAGE_STRING_REFERENCE_NOT_FOUND );
  			case 15: 		return( OPERATION_NOT_SUPPORTED );
  			// 16 to 28 fall through to the default.
  			case 29: 		return( EMAIL_ADDRESS_NOT_SPECIFIED );
  			case 33: 		return( EMAIL_ADDRESS_NOT_VALID );
  			case 38: 		return( SERVICE_INSTANTIATION_ERROR );
  			case 39: 		return( NO_SUCH_SERVICE );
  			case 40: 		return( EMAIL_SEND_ERROR );
  			case 41: 		return( UNEXPECTED_ERROR );
  			// The jump from 41 to 800 leaves every id in between unmatched.
  			case 800: 		return( USER_NOT_FOUND );
  			case 801: 		return( USER_ALIAS_NOT_UNIQUE );
  			case 802: 		return( USER_EMAIL_NOT_UNIQUE );
  			// No case for 803.
  			case 804: 		return( ALIAS_HAS_EMAIL_ADDRESS );
  			case 805: 		return( TELEPHONE_NUMBER_IS_INVALID );
  			case 806: 		return( ZIPCODE_IS_INVALID );
  			case 807: 		return( COUNTRY_NOT_ENTERED );
  			case 808: 		return( CITY_NOT_ENTERED );
  			case 900: 		return( USERGROUP_NOT_FOUND );
  			// Login cases start at 1000.
  			case 1000: 		return( NOT_LOGGED_IN );
  			case 1001: 		return( LOGIN_INVALID );
  			case 1002: 		return( LOGIN_EXPIRED );
  			case 1003: 		return( LOGIN_NO_SUCH_USER_OR_PASSWORD );
  			case 1004: 		return( LOGIN_INCORRECT_PASSWORD );
  			case 1005: 		return( LOGIN_ADDRESS_MISMATCH );
  			// No case for 1006.
  			case 1007: 		return( LOGIN_USER_BLACKLISTED );
  			case 1008: 		return( LOGIN_USER_DISABLED );
  			case 1009: 		return( LOGIN_PASSWORD_MISMATCH );
  			case 1010: 		return( LOGIN_USER_UNCONFIRMED );
  			case 1011: 		return( LOGIN_USER_OTP_UNCONFIRMED );
  			case 1012: 		return( LOGIN_CAPTCHA_INVALID );
  			case 1013: 		return( LOGIN_FAILED_USER_TIME_BLOCK );
  			// Bid cases 1090 to 1095 precede the 1100 block.
  			case 1090: 		return( TRADE_BID_LOST_AND_NOT_SAVED );
  			case 1091: 		return( TRADE_BID_NOT_STARTING_AMOUNT );
  			case 1092: 		return( TRADE_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT );
  			case 1093: 		return( TRADE_AUTO_BID_DOESNT_WIN_BY_BID_STEP_AMOUNT );
  			case 1094: 		return( TRADE_BID_EXCEEDS_BID_STEP_AMOUNT );
  			case 1095: 		return( TRADE_RANKAUCTION_SHOULD_SAVELOSSINGBID );
  			// Main trade cases from 1100.
  			case 1100: 		return( TRADE_NOT_OPEN );
  			case 1101: 		return( TRADE_IN_NO_CATEGORIES );
  			case 1102: 		return( TRADE_OPENS_AFTER_CLOSE );
  			case 1103: 		return( TRADE_CLOSES_BEFORE_NOW );
  			case 1104: 		return( TRADE_QUANTITY_BELOW_ONE );
  			case 1105: 		return( TRADE_MINIMUM_BID_QUANTITY_BELOW_ONE );
  			case 1106: 		return( TRADE_QUANTITY_NOT_MULTIPLE_OF_MINIMUM_BID_QUANTITY );
  			case 1107: 		return( TRADE_MINIMUM_BID_STEP_AMOUNT_ERROR );
  			case 1108: 		return( TRADE_NO_ITEM_SUMMARY_SET );
  			// No case for 1109.
  			case 1110: 		return( TRADE_BID_QUANTITY_BELOW_MINIMUM );
  			case 1111: 		return( TRADE_BID_TYPE_INVALID );
  			case 1112: 		return( TRADE_BUY_NOW_NOT_PERMITTED );
  			case 1113: 		return( TRADE_BID_LOST );
  			case 1114: 		return( TRADE_BID_LOST_AND_SAVED );
  			case 1115: 		return( TRADE_TYPE_NOT_SUPPORTED );
  			case 1116: 		return( TRADE_TO_TRADE_LOGIC_MISMATCH );
  			case 1117: 		return( TRADE_USER_EQUALS_BID_USER );
  			case 1118: 		return( TRADE_NOT_FOUND );
  			case 1119: 		return( TRADE_NOT_PENDING_FOR_DENY );
  			case 1120: 		return( TRADE_NOT_PENDING_FOR_ACCEPT);
  			// No case for 1121.
  			case 1122: 		return( TRADE_UNEXPECTED_ITEM_TYPE);
  			case 1123: 		return( TRADE_ITEM_ID_NOT_SET );
  			case 1124: 		return( TRADE_CANT_MODIFY_TRADE_WITH_BIDS );
  			case 1125: 		return( TRADE_BID_AMOUNT_GREATER_THAN_STARTING_BID );
  			case 1126: 		return( TRADE_BID_AMOUNT_LESS_THAN_STARTING_BID );
  			// No cases for 1127 and 1128.
  			case 1129: 		return( TRADE_NEW_BID_WONT_BEAT_USERS_EXISTING_BID );
  			case 1130: 		return( TRADE_CANT_MODIFY_AFTER_DELETE );
  			case 1131: 		return( TRADE_CANT_MODIFY_AFTER_CLOSE );
  			case 1132: 		return( TRADE_HAS_UNKNOWN_STATUS );
  			case 1133: 		return( TRADE_BID_QUANTITY_EXCEEDS_TRADE_QUANTITY );
  			case 1134: 		return( TRADE_BID_AMOUNT_MUST_BE_GREATER_THAN_ZERO );
  			case 1135: 		return( TRADE_START_AMOUNT_MORE_THAN_RESERVE );
  			case 1136: 		return( TRADE_CLOSES_WHEN_IT_OPENS );
  			case 1137: 		return( TRADE_RESERVE_LESS_THAN_ZERO );
  			case 1138: 		return( TRADE_MINIMUM_STARTING_BID_AMOUNT_ERROR );
  			case 1139: 		return( TRADE_MAX_FUTURE_DATE_START_TIME_ERROR );
  			case 1140: 		return( TRADE_MAX_DURATION_ERROR );
  			// No case for 1141.
  			case 1142: 		return( TRADE_START_AMOUNT_LESS_THAN_RESERVE );
  			case 1143: 		return( TRADE_BID_AMOUNT_MUST_BE_ZERO_OR_MORE );
  			case 1144: 		return( HTML_TAGS_NOT_PERMITTED );
  			case 1145: 		return( TRADE_RELIST_OPTION_WITHOUT_COUNT );
  			case 1146: 		return( TRADE_RELIST_COUNT_WITHOUT_OPTION );
  			case 1147: 		return( TRADE_PAYMENT_METHOD_REQUIRED );
  			case 1148: 		return( TRADE_SHIPPING_DETAILS_REQUIRED );
  			case 1149: 		return( TRADE_BID_QUANTITY_NOT_MULITPLE_OF_MINIMUM );
  			// No cases for 1150 to 1152.
  			case 1153: 		return( TRADE_REVERSE_AMOUNT_LESS_THAN_BID_DECREMENT_AMOUNT );
  			case 1154: 		return( TRADE_CREATE_REQUIRE_CREDIT_CARD );
  			case 1155: 		return( TRADE_BID_NOT_FOUND );
  			case 1156: 		return( TRADE_METHOD_NOT_SUPPORT );
  			case 1157: 		return( TRADE_RESERVE_NOT_WITHIN_PERCENT_OF_START_PRICE );
  			case 1158: 		return( TRADE_MAX_QTY_ERROR );
  			case 1159: 		return( TRADE_MAX_STARTING_AMOUNT_ERROR );
  			case 1160: 		return( TRADE_BANNED_WORD );
  			case 1161: 		return( TRADE_CONTACT_INFORMATION );

  			// Cases 1162 to 1166.
  			case 1162: 		return( TRADE_FIXED_PRICE_BELOW_MINIMUM );
  			case 1163: 		return( TRADE_CLASSIFIED_CONTACT_BELOW_MINIMUM );
  			case 1164: 		return( TRADE_CANT_REGISTER_INTEREST_MORE_THAN_ONCE );
  			case 1165: 		return( TRADE_MAX_INDICATIVE_AMOUNT_ERROR );
  			case 1166: 		return( TRADE_MAX_ITEM_PRICE_ERROR );

  			// Cases 1167 to 1172.
  			case 1167: 		return( TRADE_CATEGORY_ENHANCED_LISTING_NOT_PERMITTED);
  			case 1168: 		return( TRADE_OPEN_TIME_NOT_HALF_HOURLY);
  			case 1169: 		return( TRADE_CLOSE_TIME_NOT_HALF_HOURLY );
  			case 1170: 		return( TRADE_CATEGORY_PAID_PROMOTION_NOT_PERMITTED);
  			case 1171: 		return( TRADE_PAID_PROMOTION_NOT_EQUAL_TO_STARTING_BID_AMOUNT );
  			case 1172: 		return( TRADE_PAID_PROMOTION_NOT_PERMITTED);

  			// Cases 1173 and 1174; 1175 and 1176 have none.
  			case 1173: 		return( TRADE_HOME_PAGE_LISTING_AND_NO_IMAGE );
  			case 1174: 		return( TRADE_HOME_PAGE_LISTING_NOT_PERMITTED);
  			// Cases 1177 to 1182.
  			case 1177: 		return (TRADE_CONDITION_UNSPECIFIED);
  			case 1178: 		return (TRADE_WARRANTY_UNSPECIFIED);
  			case 1179: 		return (TRADE_WARRANTYTEXT_UNSPECIFIED);
  			case 1180: 		return (TRADE_GUARANTEE_UNSPECIFIED);
  			case 1181: 		return (TRADE_GUARANTEETEXT_UNSPECIFIED);
  			case 1182: 		return (TRADE_PARCELNINJA_SKU_REQUIRED);
  			// Cases 1183 to 1187; 1185 has none.
  			case 1183: 		return( TRADE_BIDAMOUNT_LESS_THAN_PERCENTAGE_CURRENTPRICE);
  			case 1184: 		return( TRADE_PAYMENT_METHOD_NOT_SPECIFIED );
  			case 1186: 		return( TRADE_CATEGORY_FEATURED_LISTING_NOT_PERMITTED);
  			case 1187: 		return( TRADE_INVALID_GTIN );
  			// 1188 to 1196 have no case.
  			case 1197: 		return( TRADE_BID_INCREMENT_INVALID );
  			case 1198: 		return( TRADE_OPEN_TIME_BEFORE_TODAY);
  			case 1199: 		return( TRADE_MIN_DURATION_ERROR );
  			// Attribute cases 1200 to 1203, then 1204.
  			case 1200: 		return( ATTRIBUTE_NOT_FOUND );
  			case 1201: 		return( ATTRIBUTE_NOT_INTEGER );
  			case 1202: 		return( ATTRIBUTE_NOT_DOUBLE );
  			case 1203: 		return( ATTRIBUTE_NOT_BOOLEAN );
  			case 1204: 		return( TRADE_BID_NO_SHIPPING_ADDRESS );
  			// IO cases 1300 to 1308.
  			case 1300: 		return( JDBC_ERROR );
  			case 1301:		return( JDBC_STATEMENT_TIMOUT );
  			case 1302:		return( IO_SHOULD_BE_TRANSACTION );
  			case 1303:		return( IO_TRADE_ITEM_MISMATCH );
  			case 1304: 		return( IO_ENCODING_ERROR ) ;
  			case 1305: 		return( IO_DECODING_ERROR ) ;
  			case 1306: 		return( IO_STRING_TOO_LONG_FOR_DB );
  			case 1307: 		return( IO_FILE_EXCEPTION );
  			case 1308: 		return( IO_QUERY_LIMIT_EXCEEDED );
  			// Permission cases 1400 to 1402.
  			case 1400: 		return( PERMISSION_INVALID );
  			case 1401:		return(PERMISSION_DENIED );
  			case 1402:		return( PERMISSION_DENIED_TRADE_TYPE );
  			// Resolver cases 1500 and 1501.
  			case 1500:		return( RESOLVER_INVALID_USER_OR_GROUP_NAMES );
  			case 1501:		return( RESOLVER_INVALID_USER_OR_GROUP_IDS );
  			// HTTP cases 1600 to 1608.
  			case 1600: 		return( HTTP_ARGUMENT_NOT_FOUND ) ;
  			case 1601: 		return( HTTP_ARGUMENT_NOT_SET ) ;
  			case 1602: 		return( HTTP_ARGUMENT_NOT_INT ) ;
  			case 1603: 		return( HTTP_ARGUMENT_NOT_DOUBLE ) ;
  			case 1604: 		return( HTTP_ARGUMENT_NOT_DATE ) ;
  			case 1605: 		return( HTTP_ARGUMENT_NOT_BOOLEAN ) ;
  			case 1606:		return( HTTP_ARGUMENT_CANT_PARSE_TO_INT_ARRAY );
  			case 1607:		return( HTTP_INVALID_VALUE );
  			case 1608:		return( BID_AMOUNT_HAS_DECIMAL);
  			// 1609 to 1613 have no case.
  			case 1614:		return( INVALID_TRADE_TYPE);
  			// 1615 has no case.
  			case 1616:		return( TRADE_NOT_OFFERED_TO_USER);
  			// Crypt cases 1700 to 1703.
  			case 1700:		return( CRYPT_UNEXPECTED );
  			case 1701:		return( CRYPT_INVALID_KEY );
  			case 1702:  	return( CRYPT_ENCODING_ERROR ) ;
  			case 1703:  	return( CRYPT_DECODING_ERROR ) ;
  			// List cases 1900 and 1901.
  			case 1900:		return( LIST_NOT_FOUND );
  			case 1901:		return( LIST_ITEM_NOT_FOUND ) ;
  			// CSV cases 2100 to 2111.
  			case 2100:		return( CSV_TRADE_CHECK_ERROR ) ;
  			case 2101:		return( CSV_FIELD_ERROR ) ;
  			case 2102:		return( CSV_STRING_FIELD_TOO_LONG );
  			case 2103:		return( CSV_NOT_AN_INTEGER );
  			case 2104:		return( CSV_NOT_A_DOUBLE );
  			case 2105:		return( CSV_NOT_A_SHORT_DATE_TIME );
  			case 2106:		return( CSV_INVALID_LIST_ITEM_NAME );
  			case 2107: 		return( CSV_EMPTY_STRING_ERROR ) ;
  			case 2108: 		return( CSV_INVALID_LIST_ITEM_ID ) ;
  			case 2109:  	return( CSV_MAX_TRADESLOADED_ERROR ) ;
  			case 2110:  	return( CSV_FILE_EMPTY ) ;
  			case 2111:  	return( CSV_FILE_NOT_PROVIDED ) ;
  			// 2112 and 2113 have no case.
  			case 2114:  	return( STRING_FIELD_TOO_LONG );
  			case 2115:  	return( CSV_EXPECTED_END_OF_LINE );
  			case 2116:  	return( CSV_PREMATURE_END_OF_LINE );
  			// Text search cases 2200 and 2201.
  			case 2200:		return( NEGATIVE_TEXT_SEARCH ) ;
  			case 2201:		return( EMPTY_TEXT_SEARCH ) ;

  			// Upload and image URL cases 2300 to 2307.
  			case 2300:		return( UPLOAD_FILESIZE_LIMIT_EXCEEDED ) ;
  			case 2301:		return( UPLOAD_FILENAME_LIMIT_EXCEEDED );
  			case 2302:		return( UPLOAD_FILENAME_INVALID );
  			case 2303:		return( UPLOAD_FILENAME_INVALID_EXTENSION );
  			case 2304:		return( UPLOAD_FILE_EMPTY_OR_ERROR );
  			case 2305: 		return( IMAGEURL_PROTOCOL_INVALID ) ;
  			case 2306: 		return( IMAGEURL_HOST_INVALID ) ;
  			case 2307: 		return( IMAGEURL_FILE_INVALID ) ;

  			// Review cases 2400 to 2416.
  			case 2400: 		return( USERREVIEW_NO_REPLY ) ;
  			case 2401: 		return( USERREVIEW_NO_REPLY_PERMISSION ) ;
  			case 2402: 		return( USERREVIEW_CANNOT_REVIEW_SELF ) ;
  			case 2403: 		return( USERREVIEW_NO_TRANSACTION ) ;
  			case 2404:  	return( USERREVIEW_ALREADY_REVIEWED ) ;
  			case 2405:  	return( USERREVIEW_TIME_AFTER_NOW ) ;
  			case 2406:  	return( USERREVIEW_REPLY_TIME_AFTER_NOW ) ;
  			case 2407: 		return( USERREVIEW_TIME_AFTER_REPLY_TIME ) ;
  			case 2408: 		return( USERREVIEW_COMMENT_TOO_LONG ) ;
  			case 2409: 		return( USERREVIEW_REPLY_TOO_LONG ) ;
  			case 2410: 		return( USERREVIEW_INVALID_REVIEW_CODE ) ;
  			case 2411: 		return( USERREVIEW_INVALID_REVIEW_STATUS ) ;
  			case 2412:		return( USERREVIEW_RATING_NOT_SPECIFIED) ;
  			case 2413:		return( USERREVIEW_TEXT_BLANK) ;
  			case 2414:		return( USERREVIEW_REQUEST_RATING_DENIED) ;
  			case 2415:		return( USERREVIEW_FEEDBACK_TIME_EXPIRES) ;
  			case 2416:		return( USERREVIEW_POSITIVERATINGDENIED_DUETOWARNING) ;
  			// Fee cases 2500 and 2501.
  			case 2500:		return( FEE_TRANSACTION_TYPE_NOT_FOR_ADMIN);
  			case 2501:		return( FEE_AMOUNT_ZERO);
  			// Single category case.
  			case 2600: 		return( CATEGORY_NOT_FOUND ) ;

  			// SNC cases start at 2701; 2700 has none.
  			case 2701:		return( SNC_ALERT_ALREADY_FILED);
  			case 2702:		return( SNC_TFCREDIT_ALREADY_FILED);
  			case 2703:		return( SNC_WARNINGRETRACTION_ALREADY_FILED);
  			case 2704:		return( SNC_APPEAL_ALREADY_FILED);
  			case 2705:		return( SNC_ALERT_TIME_EXPIRED);
  			case 2706:		return( SNC_TFCREDIT_TIME_EXPIRED);
  			case 2707:		return( SNC_WARNINGRETRACTION_TIME_EXPIRED);
  			case 2708:		return( SNC_APPEAL_TIME_EXPIRED);
  			case 2709:		return( SNC_NO_ACTION_SELECTED);
  			case 2710:		return( SNC_ERROR);
  			case 2711:		return( SNC_PAYMENTDETAIL_TEXTEMPTY);
  			case 2712:		return( SNC_WARNING_REASON_NOT_SELECTED );

  			// Payment cases start at 2801; 2800 has none.
  			case 2801:		return( PAYMENT_QUANTITY_LESS_THAN_ZERO );
  			case 2802:		return( PAYMENT_AMOUNT_LESS_THAN_ZERO );
  			case 2803:		return( PAYMENT_SAME_USERIDS );
  			case 2804:		return( PAYMENT_FREE_TEXT_TOO_LONG );
  			case 2805:		return( PAYMENT_INVALID_TRADEID );
  			case 2806:		return( PAYMENT_TRADEID_PAID );
  			case 2807:		return( PAYMENT_CANT_DELETE );

  			// Payment transaction cases start at 2901.
  			case 2901:		return( UNKNOWN_ERROR);
  			case 2902:		return( BANK_DECLINED_TRANSACTION_CONTACT_BANK);
  			case 2903:		return( NO_REPLY_FROM_BANK);
  			case 2904:		return( EXPIRED_CARD);
  			case 2905:		return( INSUFFICIENT_FUNDS);
  			case 2906:		return( ERROR_COMMUNICATING_WITH_BANK);
  			case 2907:		return( PAYMENT_SERVER_SYSTEM_ERROR);
  			case 2908:		return( TRANSACTION_TYPE_NOT_SUPPORTED);
  			case 2909:		return( BANK_DECLINED_TRANSACTION_DO_NOT_CONTACT_BANK);
  			case 2910:		return( UNDOCUMENTED_RETURN_CODE);
  			case 2911:		return( CREDIT_CARD_PAYMENT_EXCEPTION);

  			// Card request cases 3000 to 3007.
  			case 3000: 		return (PAYMENT_CC_DEBIT_DECLINED);
  			case 3001: 		return (PAYMENT_CC_DEBIT_SYSTEM_ERROR);
  			case 3002: 		return (PAYMENT_CC_AUTH_DECLINED);
  			case 3003: 		return (PAYMENT_CC_AUTH_SYSTEM_ERROR);
  			case 3004: 		return (PAYMENT_CC_AUTH_ACCEPT_DECLINED);
  			case 3005: 		return (PAYMENT_CC_AUTH_ACCEPT_SYSTEM_ERROR);
  			case 3006: 		return (PAYMENT_CC_AUTH_REVERSAL_DECLINED);
  			case 3007: 		return (PAYMENT_CC_AUTH_REVERSAL_SYSTEM_ERROR);

  			// Email cases 10000 to 10002.
  			case 10000: 		return( EMAIL_SUBSCRIBER_BLACKLISTED );
  			case 10001: 		return( EMAIL_SUBSCRIBER_REENABLED );
  			case 10002: 		return( EMAIL_SUBSCRIBER_ALREADY_ENABLED );

  			// 10100, then 10200 to 10203.
  			case 10100: 		return( USER_MISSING_REGISTRATION );
  			case 10200: 		return( INVALID_CREDIT_CARD_NUMBER );
  			case 10201: 		return( INVALID_CREDIT_CARD_EXPIRY );
  			case 10202: 		return( INVALID_IDENTITY_NUMBER );
  			case 10203: 		return( IDENTITY_NUMBER_REQUIRED );

  			// 10300, 10301, 10401, 10402, 10500 and 10600; 10400 has no case.
  			case 10300: 		return( USER_REVIEW_NOT_A_BIDDER );
  			case 10301: 		return( USER_REVIEW_NOT_A_TRADER );
  			case 10401: 		return( PAYMENT_COMMENT_TOO_LONG );
  			case 10402: 		return( SHIPPING_COMMENT_TOO_LONG );
  			case 10500: 		return( BID_FRAUD );
  			case 10600: 		return( EXCEEDS_MAXIMUM_PAGE_NUMBER );

  			// Restricted quantity cases 11000 to 11002.
  			case 11000: 		return( EXCEEDED_RESTRICTED_QTY );
  			case 11001: 		return( EXCEEDED_RESTRICTED_PROMOSALE_QTY_TOP );
  			case 11002: 		return( EXCEEDED_RESTRICTED_TRADE_QTY_TOP );

  			// 12000 is the highest id.
  			case 12000: 		return( NO_INTERNET_CONNECTION );

  			// Every unmatched int ends here, including gaps such as 12 or 803 and any value above
  			// 12000.
  			default:  		return null ; // no such item
  		}
    }

    /**
     * Lists the codes in the put order of the static block, which groups by section rather than
     * sorting by id.
     */
    public static Collection<ErrorCode> getValues()
    {
    	// The map's live values view, so it reflects any later change to the map, and removing an
    	// element through it removes that entry from the map.
    	return( mShortNameToValuesMap.values() ) ;
    }

	/**
	 * Lenient string lookup: digits are tried as an id, anything else as a short name, and a miss
	 * yields the caller's value.
	 */
	public static ErrorCode getValueOrDefault( String shortNameOrId, ErrorCode defaultReturnValue )
	{
		// Inherits the two-step parsing of getValueOrNull(String).
		ErrorCode er = getValueOrNull( shortNameOrId );

		// For example "999" parses as an id with no case, so the default comes back without the
		// name map being consulted.
		return er == null ? defaultReturnValue : er;
	}

	/**
	 * Strict string lookup: same parsing, but a miss throws.
	 */
	public static ErrorCode getValue( String shortNameOrId )
	throws NoSuchElementException
	{
		// Either path may yield null.
		ErrorCode er = getValueOrNull( shortNameOrId );

	  	// For example "1e3" does not parse as an int and matches no short name, so the message
	  	// reads "No ErrorCode with short name or id: 1e3".
	  	if( er == null )
	  		throw new NoSuchElementException( "No ErrorCode with short name or id: " + shortNameOrId );
		// Reached only with a non-null result.
		return er;
	}

	/**
	 * Numeric text is resolved as an id first; only text that fails to parse is tried as a short
	 * name.
	 */
	public static ErrorCode getValueOrNull( String shortNameOrId )
	{
		// Integer.parseInt rejects null, surrounding spaces, decimals and values outside the int
		// range, and each of those sends control to the name lookup below.
		try
		{
			// A sign is accepted, so "-1" gives UNSPECIFIED; " 41" with a leading space fails here
			// and is then tried as a short name, not as id 41.
			int listItemValue = Integer.parseInt( shortNameOrId );
			// A parsed number never reaches the name map: if the switch has no case, the result is
			// null.
			return( getValueOrNull( listItemValue ));
		}
		catch( NumberFormatException ex )
		{
			// not a numeric id, fall back to the short name lookup
		}

		// The text is trimmed before the map lookup, so surrounding spaces around a short name are
		// ignored. A null argument passes the parse step and then throws NullPointerException from
		// trim.
		return( mShortNameToValuesMap.get( shortNameOrId.trim() ) );
	}
}
