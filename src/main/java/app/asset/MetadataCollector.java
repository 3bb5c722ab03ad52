package app.asset;

import arc.mf.dtype.HierarchicalId;
import arc.dtype.XmlDocType;
import arc.file.matching.parser.ExSyntaxError;
import arc.function.FunctionErrorException;
import arc.function.MissingElementContextException;
import arc.function.NamedFunction;
import arc.xml.XmlDoc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
    Metadata collector collects metadata for path transformers 
    in a single result set based on variety of search options
*/
public class MetadataCollector implements PathTransformer 
{
    private List   searches;
    /**
     * Read only in addSearch, so calling activate affects only the tasks added after it.
     */
    private boolean active = false;
    
    // Activates the object with debugging
    public void activate()
    {
        this.active = true;
    }
    
    public List getSearches()
    {
        return(searches);
    }
    
    public void addSearch(ExtractionTask _searchObject)
    {
        if (searches == null)
            searches = new ArrayList();

        // configure search options if active
        if (active)
            _searchObject.enableDebug();

        // add new search option
        searches.add(_searchObject);
    }
    
    // -- perform the underlying search 
    @Override
    public List search(File srcFile, File startingPath) throws HierarchicalId.ExNotHierarchicalId, XmlDocType.ExInvalid, ExSyntaxError, FunctionErrorException, MissingElementContextException, NamedFunction.InvalidNumberOfArguments, IOException, ParseException
    {
        // return null if no searches
        if (searches == null || searches.size() == 0)
            return(null);
    
        // perform search 
        List  results = new ArrayList();
        // go through all matched files
        Iterator it = getSearches().iterator();
        // Tasks run in the order they were added, and their results are appended in that order.
        while (it.hasNext())
        {
            ExtractionTask next     = (ExtractionTask)it.next();
            // A task's own parser takes precedence. When it is null, the file is read as XML by
            // parseMetadata.
            MatcherOptions matcher  = next.getParser();   // what parser to use for this file
            // A task returns null when nothing matched, which is checked below.
            List    matchedFiles    = next.search(srcFile, startingPath);
            
            if (matchedFiles != null)
            {
                Iterator it2 = matchedFiles.iterator();
                while (it2.hasNext())
                {
                    File matchedFile = (File)it2.next();
                    
                    // parse if file not empty
                    if (matchedFile.exists() && matchedFile.length() > 0)
                    {
                        XmlElement result = null;
                        
                        // get output
                        // has a parser?
                        if (matcher != null)
                        {
                            result = matcher.parse(matchedFile);
                        }
                        // no parser, just parse it
                        else
                            result = parseMetadata(matchedFile, next.isReturnDocument());
                        
                        // Files that parse to null are skipped, so the result list can be shorter
                        // than the list of matched files.
                        if (result != null)
                            results.add(result);
                    }
                }
            }
        }
        
        // Empty, not null, when searches exist but nothing was parsed.
        return(results);
    }
    
    //-- parse metadata from a metadata file
    private XmlElement parseMetadata(File metaDataFile, boolean returnDoc)
    {
        try
        {
            FileInputStream inStream = new FileInputStream(metaDataFile);
            try
            {
                XmlDoc    extractedData = new XmlDoc();
                // Validating mode is requested for every metadata file.
                extractedData.setValidating(true);
                //-- This will contain the xml metadata file found
                XmlElement metadata = extractedData.parse(new CharsetReader(inStream, "UTF-8"));
                if (metadata == null)
                    return(null);                    
                
                // The bare root is returned when the document is wanted; otherwise it is wrapped
                // under a "raw-xml" element.
                if (returnDoc)
                    return(metadata);

                //-- if full document isn't returned, create new element to return data
                XmlElement metadataResult = new XmlElement("raw-xml");
                metadataResult.addChild(metadata);
                
                return(metadataResult);
                
            }
            catch (Throwable t)
            {
                // Parse failures are wrapped with the file path. A failure to open the file
                // reaches the outer catch unwrapped.
                throw new Exception("XmlDoc Error parsing XML from metadata file '" + FileUtils.toUnixPath(metaDataFile) + "'", t);
            }
            finally
            {
                inStream.close();
            }
        }
        catch (Throwable t)
        {
            // Rethrows the checked exception even though this method declares none, so callers see
            // it as if it were unchecked.
            throw sneakyThrow(t);
        }
    }

    //-- rethrows any throwable as is, without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The cast to a type parameter is erased, so it cannot fail, and T is inferred as
        // unchecked at the call site.
        throw (T) t;
    }
}
