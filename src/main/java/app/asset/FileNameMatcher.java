package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
    Base class
    to find files by path, filename, name, regexp based on search depth
*/
public abstract class FileNameMatcher implements ExtractionTask 
{
    private String searchPath;
    private int maxDepth;
    /**
     * Starts at 0 and is raised and lowered around each recursive call, so it returns to its
     * starting value after a full walk.
     */
    private int currentDepth;
    
    private boolean returnDocument;
    private List matchedFiles;
    private MatcherOptions parser;
    
    private boolean   debug = false;    
    
    /**
     * Group 1 captures a drive or scheme prefix of one or two letters plus ":/", or a "//host/"
     * network prefix. For example, "D:/media/a.mov" gives "D:/" and "//nas/share/a.mov" gives
     * "//nas/".
     */
    public static final Pattern uriPrefixPattern = Pattern.compile("^([a-z]{1,2}:/|//[^/]+/).*" , Pattern.CASE_INSENSITIVE);    
    
    //-- file matcher constructor
    public FileNameMatcher(boolean _returnDocument)
    {
        returnDocument = _returnDocument;
        parser = null;
        searchPath = null;
        
        // The match list starts as null, so a search that adds nothing returns null rather than an
        // empty list.
        clearMatchedFiles();
    }
    
    //-- get parser for matched file
    @Override
    public MatcherOptions getParser()
    {
        return(parser);
    }
    //-- set parser for matched file
    public void setParser(MatcherOptions _parser)
    {
        parser = _parser;
    }
    
    //-- enables debugging of matched files
    @Override
    public void enableDebug()
    {
        debug = true;
    }
    
    public boolean isDebug()
    {
        return(debug);
    }
    
    //-- get path to search in
    protected String getSearchPath()
    {
        return(searchPath);
    }
    //-- set path to search in
    protected void setSearchPath(String _path)
    {
        searchPath = _path;
    }
    
    //-- get maximum folder depth while searching
    protected int getMaxDepth()
    {
        return(maxDepth);
    }
    // -- set maximum folder depth while searching
    protected void setMaxDepth(int _depth)
    {
        maxDepth = _depth;
    }
    
    //-- return current depth
    protected int getCurrentDepth()
    {
        return(currentDepth);
    }
    //-- add one folder path
    protected void incrementDepth() { currentDepth++; }
    //-- sub one folder path    
    protected void decrementDepth() { currentDepth--; }
    
    //-- get files matched to search criteria
    protected List getMatchedFiles()
    {
        return(matchedFiles);
    }
    
    //-- add one file to matched list
    protected void addMatchedFile(File _file)
    {
        // The list is created on the first match only, which keeps the null-when-nothing-matched
        // result.
        if (matchedFiles == null)
            matchedFiles         = new ArrayList();
            
        matchedFiles.add(_file);
    }
    //-- clears list of matched files
    protected void clearMatchedFiles()
    {
        // Dropping the list instead of emptying it is what makes getMatchedFiles return null
        // before any match.
        matchedFiles         = null;
    }
    
    //-- return true if a document is looked for
    @Override
    public boolean isReturnDocument()
    {
        return(returnDocument);
    }

    //-- search under path in source file for files. Returns list of files found, null otherwise
    @Override
    public List search(File source, File path)  throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, ParseException
    {
        // Results live in a field, so each search starts by discarding the previous search's
        // matches.
        clearMatchedFiles();
        File matchingPath = resolvePath(source, path, this.getSearchPath());
        searchDirectory(source, matchingPath);

        // return all the files for this metadata input and let caller decide what to do with them
        return(getMatchedFiles());
    }

    //-- resolves the search path against the source file path, keeping any drive or network prefix;
    //-- a blank, "." or "./" search path keeps the given starting path
    private File resolvePath(File source, File path, String searchPath)
    {
        if (Strings.isEmpty(searchPath) || searchPath.equalsIgnoreCase(".") || searchPath.equalsIgnoreCase("./"))
            return path;

        String scheme = null;
        String unixSourcePath = FileUtils.toUnixPath(source);
        Matcher m = uriPrefixPattern.matcher(unixSourcePath);
        if (m.matches())
            scheme = m.group(1);

        String resolved;
        // An absolute search path is used as given, but the source's prefix is still put back
        // below. For example, source "C:/data/clip.mov" with "/meta" gives "C:/meta".
        if (searchPath.startsWith("/"))
            resolved = searchPath;
        else
        {
            if (!Strings.isEmpty(scheme))
                unixSourcePath = "/" + unixSourcePath.substring(scheme.length());
            // The search path is joined to the full source path, file name included. For example,
            // "meta" gives "/data/clip.mov/meta" before normalizing.
            resolved = StringUtils.normalizePath(unixSourcePath + "/" + searchPath, "/", ".", "..");
        }

        if (!Strings.isEmpty(scheme))
            resolved = scheme.substring(0, scheme.length() - 1) + resolved;

        return new File(resolved);
    }

    //-- recursive search goes through folder structure based on max depth
    protected void searchDirectory(File source, File dir)  throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, ParseException
    {
        if (isDebug())
            log("Searching Folder: " + FileUtils.toUnixPath(dir));

        // This only logs and does not return, so control still reaches the depth check below.
        if (!dir.isDirectory() || !dir.exists())
            if (isDebug())
                log("\tError: Unable to process path. " + (dir.exists() ? "Not a directory" : "Directory doesn't exist."));

        if (dir.isDirectory() && dir.exists())
        {
            File[] children = FileUtils.listFiles(dir);
            for (File child : children)
            {
                if (child.isFile())
                {
                    if (isDebug())
                        log("\tTesting File: " + child.getName());

                    // Empty files are never offered to isMatch.
                    if (child.length() == 0)
                    {
                        if (isDebug())
                            log("\t\t* Zero length metadat file. Skipping");
                        continue;
                    }

                    if (isMatch(child, source))
                    {
                        addMatchedFile(child);
                        if (isDebug())
                            log("\t\t* Match Found");
                    }
                }
            }
        }
        //-- recurse through sub folders while below max depth
        if (getCurrentDepth() < getMaxDepth())
        {
            // The folder is listed a second time so that its own files are matched before any
            // subfolder is entered. A max depth of 0 searches only the starting folder, and 1 adds
            // its direct subfolders.
            File[] children = FileUtils.listFiles(dir);
            for (File child : children)
            {
                if (child.isDirectory())
                {
                    // process sub folder one level deeper
                    incrementDepth();
                    // The depth is raised before the call and lowered after it, so sibling folders
                    // are tested at the same depth.
                    searchDirectory(source, child);
                    decrementDepth();
                }
            }
        }
    }

    //-- logging - in its own method
    protected void log(String message)
    {
        //-- basic console logging
        System.out.println(message);
    }

	/**
	 * Decides whether one non-empty file matches. The source file is passed through unchanged from
	 * search.
	 */
	public abstract boolean isMatch(File testFile, File sourceFile)  throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, ParseException;
}
