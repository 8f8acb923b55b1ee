package com.zenvemex.ldap.datastruct;

/*
 * Encapsulates the  search switches and /or LDAP controls
 * that are enabled for a particular search operation or operations.
 * <p>
 */
public class  LDAPSearchConstraints implements Cloneable {

	/*
	 * The time limit in milliseconds of an operation performed in a server or check in the local
	 * client.
	 */
	private int timeLimit;
	
	/*
	 * This option sets whether  the client follows referrals automatically.
	 * This option defaults to false.
	 */
	private boolean referralsEnabled;
	
	/*
	 * This option to specify the maximum number of entries from search results to be returned.
	 * This option defaults to 500 entries.
	 */
	private int maxResults;
	
	/*
	 * This option to specify how aliases are treated during searches: never,
	 * always, only in searching, and only in finding base object.
	 * This option defaults to never.
	 */
	private int dereference;
	
	/*
	 * The number of entries returned at a time.
	 * This option defaults to 20 entries.
	 */
	private int batchSize;
	
	/*
	 * This option to indicate the starting point of the search in the directory, which can be 
	 * the base object, search one level, and the entire subtree from the object.
	 * This option defaults to entire subtree from the base object.
	 */
	private int scopeOfSearch; 
	
	/*
	 * If there is a true value in this option, it returns only the attribute types associated with
	 * the objects. 
	 * This option defaults to false.
	 */
	private boolean attrsOnly;
	
	/*
	 * Searches only the base object itself.
	 * */
	public static final int BASE_OBJECT = 0;
	
	/*
	 * Finds all objects one level underneath the base object, but excluding alias objects 
	 * or the base object itself.
	 */
	public static final int SINGLE_LEVEL = 1;
	
	/*
	 * Finds all objects underneath the base object, including the base object itself, but 
	 * excluding alias objects.
	 */
	public static final int WHOLE_SUBTREE = 2;
	/*
	 * Do not dereference aliases in searching or in finding the base object.
	 */
	public static final int NEVER_DEREF_ALIASES = 0;
	
	/*
	 * Dereference aliases in searching subordinates of the base object, but do not dereference 
	 * them in locating the base object itself.
	 */
	public static final int DEREF_IN_SEARCHING = 1;
	
	/*
	 * Dereference aliases in locating the base object of the search, but not when searching 
	 * subordinates of the base object.
	 */
	public static final int DEREF_FINDING_BASE_OBJ = 2;
	
	/*
	 * Dereference aliases both in searching and in locating the base object of the search
	 */
	public static final int DEREF_ALWAYS = 3;

    /*
     * Constructs an LDAPSearchConstraints object with the default settings.
     */ 
	public LDAPSearchConstraints(){

		// Defaults: 1000 ms time limit, 500 results, batches of 20, a whole-subtree search, no
		// alias dereferencing, no referral following, and both types and values returned.
		timeLimit = 1000;
		dereference = NEVER_DEREF_ALIASES;
		maxResults = 500;
		referralsEnabled = false;
		batchSize = 20;
		scopeOfSearch = WHOLE_SUBTREE;
		attrsOnly = false;
	}
	
		
	// ==========================================================================//
	// ************************                          ************************//
	//			       Public Methods                   							//
	// ************************                          ************************//
	// =========================================================================//

	/**
	 * Creates a deep copy clone of this object, containing
	 * the same data elements and preference fields.
	 *
	 * @return clone of this current object
	 */
	public LDAPSearchConstraints createClone(){
		
		// Every field is a primitive, so copying each field gives a fully independent copy; any
		// new field must also be copied here or it will keep its default.
		LDAPSearchConstraints clone = new LDAPSearchConstraints();
		clone.timeLimit = timeLimit;
		clone.batchSize = batchSize;
		clone.dereference = dereference;
		clone.maxResults = maxResults;
		clone.referralsEnabled = referralsEnabled;
		clone.scopeOfSearch = scopeOfSearch;
		clone.attrsOnly = attrsOnly;

		return clone;
	}
	
	/**
	 * Returns the number of entries returned from a search query at one round trip from server
	 * to client.
	 *
	 * @return batchSize current batchsize for this search operation.
	 */
	public int getBatchSize(){

		return batchSize;
	}
	
	/**
	 * Returns the scope indicator value indicating which entries should be returned from a search.
	 *
	 * @return scope based on search indicators
	 */
	public int getScope(){

		return scopeOfSearch;
	}
	
	/**
	 * Returns aliases preference for this object to check with the directory 
	 * or dereference them locally before returning results.
	 *
	 * @return dereference current the dereferencing setting.
	 */
	public int getDereference(){

		return dereference;
	}

	/**
	 * Returns a preferred maximum number of entries which should be returned in a search rsult.
	 *
	 * @return maxResults current maximum number of entries preference
	 * */
	public int getMaxResults(){

		return maxResults;
	}
	
	/**
	 * Returns the preference for automatically following references setting.
	 *
	 * @return referrals current referrals setting
	 */
	public boolean getReferrals(){

		return referralsEnabled;
	}
	
	/**
	 * Returns the maximum time to be spent waiting for results.
	 *
	 * @return timeLimit current maximum time preference
	 */
	public int getTimeLimit(){

		return timeLimit;
	}
	
	/**
	 * Returns the preference for retrieving attribute types only
	 * or both types and values of the specified attributes.
	 *
	 * @return attrsOnly current retrieval boolean preference
	 */
	public boolean getAttrsFlag(){

		return attrsOnly;
	}
	
	/*====================================================================================
	 *		method set functions
	 *====================================================================================*/
	
	
	
	/**
	 * Specify that only up to <CODE>batchSize</CODE> entries of the search
	 * result should be returned at a time.
	 *
	 * @param nBatch the number of entries to return
	 */
	public void setBatchSize(int nBatch){

		// No range check is made; zero or negative values are stored as given.
		batchSize = nBatch;
	}
	
	/**
	 * Specifies how aliases should be dereferenced during a search operation..
	 *
	 * @param deref one of the following,1=DEREF_IN_SEARCHING;2=DEREF_FINDING_BASE_OBJ;
	 * 			3=DEREF_ALWYS,0=none	
	 */
	public void setDereference(int deref){

		// The value is not validated; only 0 to 3 correspond to the DEREF constants.
		dereference = deref;
	}
	
	/**
	 * Sets the set of entries to be searched.
	 *
	 * @param scope values is set based on Base object search=0,Single level= 1,Whole subtree=2
	 */
	public void setScope(int scope){
	
		// The value is not validated; only 0 to 2 correspond to BASE_OBJECT, SINGLE_LEVEL and
		// WHOLE_SUBTREE.
		scopeOfSearch = scope;
	}	
	
	/**
	 * Sets the maximum number of entries to be returned as a result of the search.
	 *
	 * @param nMax a preferred number of entries to be returned.
	 */
	public void setMaxResults(int nMax){
	
		// Stored unchecked; negative values are accepted as given.
		maxResults = nMax;
	}
	
	/**
	 * Specifies  whether or not referrals should be followed automatically.
	 *
	 * @param followReferrals is a boolean value representing the referrals setting.
	 */
	public void setReferrals(boolean followReferrals){

		referralsEnabled = followReferrals;
	}
	
	/**
	 * Sets how long to wait for the result of a search operation.
	 *
	 * @param millis is the maximum time in milliseconds to wait for results
	 */
	public void setTimeLimit(int millis){
	
		// Stored unchecked and taken as milliseconds; 1000 means one second.
		timeLimit = millis;
			
	}	
	/**
	 * Specifies whether to return only attribute types rather than types and values.
	 *
	 * @param retAttrs true to return attribute types only
	 */
	public void setAttrsFlag(boolean retAttrs){
	
		attrsOnly = retAttrs;
			
	}						

}
